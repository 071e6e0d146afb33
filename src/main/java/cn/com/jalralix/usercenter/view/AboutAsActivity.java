package cn.com.jalralix.usercenter.view;

import cn.com.jalralix.activity.AboutUsActivity;

/**
 * 关于我们：即旧版的关于页
 */
public class AboutAsActivity extends AboutUsActivity {
}
