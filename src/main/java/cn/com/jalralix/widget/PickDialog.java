/*
 * A title-less dialog for choosing where an image or video comes from. It only inflates its
 * layout; this class attaches no click handlers.
 */
package cn.com.jalralix.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import cn.com.jalralix.R;

/**
 * 选择图片/视频来源的对话框：相册、拍摄、取消
 */
public class PickDialog extends Dialog {

    public PickDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_pick_dialog);
    }
}
