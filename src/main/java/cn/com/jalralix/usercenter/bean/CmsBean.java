package cn.com.jalralix.usercenter.bean;

/**
 * Response with an integer ret code and msg text, shaped like RetBean's envelope but not extending
 * it; data.info carries a token and user_id, both strings, read through getData().getInfo().
 */
public class CmsBean {
    private int ret;
    private String msg;
    private DataBean data;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public static class InfoBean {
            private String token;
            private String user_id;

            public String getToken() {
                return token;
            }

            public String getUser_id() {
                return user_id;
            }
        }
    }
}
