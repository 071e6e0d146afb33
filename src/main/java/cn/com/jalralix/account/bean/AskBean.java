/*
 * Maps a question-and-answer listing at data.faq.data. Each row holds the asker's nickname and
 * avatar, the question, the answer, a created-time text and two picture lists. The envelope has
 * only a state flag. With no setters, rows are read-only after parsing, and a list field is null,
 * not empty, when its key is missing.
 */
package cn.com.jalralix.account.bean;

import java.util.List;

public class AskBean {
    private boolean state;
    private DataBeanX data;

    public boolean isState() {
        return state;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private FaqBean faq;

        public FaqBean getFaq() {
            return faq;
        }

        public static class FaqBean {
            private List<DataBean> data;

            public List<DataBean> getData() {
                return data;
            }

            /** A question to the account and its answer (thumbs: picture urls). */
            public static class DataBean {
                private String question;
                private String answer;
                private String createdStr;
                private String nickname;
                private String avatar;
                /**
                 * Null and empty mean different things here, so check both before counting
                 * pictures.
                 */
                private List<String> question_thumbs;
                private List<String> answer_thumbs;

                public String getQuestion() {
                    return question;
                }

                public String getAnswer() {
                    return answer;
                }

                public String getCreatedStr() {
                    return createdStr;
                }

                public String getNickname() {
                    return nickname;
                }

                public String getAvatar() {
                    return avatar;
                }

                public List<String> getQuestion_thumbs() {
                    return question_thumbs;
                }

                public List<String> getAnswer_thumbs() {
                    return answer_thumbs;
                }
            }
        }
    }
}
