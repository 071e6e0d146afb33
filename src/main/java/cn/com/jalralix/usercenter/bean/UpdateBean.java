package cn.com.jalralix.usercenter.bean;

public class UpdateBean extends VerCodeBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private CommonBean common;

        public CommonBean getCommon() {
            return common;
        }

        public static class CommonBean {
            private String appversion;
            private String download;

            public String getAppversion() {
                return appversion;
            }

            public String getDownload() {
                return download;
            }
        }
    }
}
