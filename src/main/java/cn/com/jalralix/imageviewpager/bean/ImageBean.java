/*
 * ImageBean models the gallery response that ImageViewPagerActivity receives: a state flag, then
 * data, whose common part carries the gallery's metadata, its ordered image list and a list of
 * related items. Every class is a plain holder with a getter and setter per field. The activity
 * checks state first; when it is true, it takes title, summary, share_url, share_image and each
 * image's URL and note.
 */
package cn.com.jalralix.imageviewpager.bean;

import java.util.List;

public class ImageBean {


    /**
     * True marks a successful response; the activity ignores data when this is false.
     */
    private boolean state;

    /**
     * Read only after state is true; it is null if the response carried no data object.
     */
    private DataBean data;

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Holds everything the gallery screen uses, reached through getData().getCommon().
         */
        private CommonBean common;

        public CommonBean getCommon() {
            return common;
        }

        public void setCommon(CommonBean common) {
            this.common = common;
        }

        /**
         * The int and boolean fields default to 0 and false when they are never set, and the
         * object fields default to null.
         */
        public static class CommonBean {
            /**
             * Stored as an int here, while CommendsBean keeps its contentid as a String.
             */
            private int contentid;
            private int topicid;
            private int comments;
            private int digg;
            private boolean allowcomment;
            /**
             * Used both as the share title and as the title passed to the comment component.
             */
            private String title;
            /**
             * Becomes the share text.
             */
            private String summary;
            /**
             * share_url and share_image are handed to the share action as its link and image.
             */
            private String share_url;
            private String share_image;
            private int pv;
            private int virtual_pv;
            private String content_source;
            private String published;
            private String stat_url;
            private int enablecopyright;
            private String author;
            private String version;
            /**
             * Order matters: the element at position i becomes pager page i, and its note becomes
             * that page's caption.
             */
            private List<ImagesBean> images;
            /**
             * Entries are CommendsBean items, each holding a title, a contentid and a thumb.
             */
            private List<CommendsBean> commends;

            public int getContentid() {
                return contentid;
            }

            public void setContentid(int contentid) {
                this.contentid = contentid;
            }

            public int getTopicid() {
                return topicid;
            }

            public void setTopicid(int topicid) {
                this.topicid = topicid;
            }

            public int getComments() {
                return comments;
            }

            public void setComments(int comments) {
                this.comments = comments;
            }

            public int getDigg() {
                return digg;
            }

            public void setDigg(int digg) {
                this.digg = digg;
            }

            public boolean isAllowcomment() {
                return allowcomment;
            }

            public void setAllowcomment(boolean allowcomment) {
                this.allowcomment = allowcomment;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSummary() {
                return summary;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public String getShare_url() {
                return share_url;
            }

            public void setShare_url(String share_url) {
                this.share_url = share_url;
            }

            public String getShare_image() {
                return share_image;
            }

            public void setShare_image(String share_image) {
                this.share_image = share_image;
            }


            public int getPv() {
                return pv;
            }

            public void setPv(int pv) {
                this.pv = pv;
            }

            public int getVirtual_pv() {
                return virtual_pv;
            }

            public void setVirtual_pv(int virtual_pv) {
                this.virtual_pv = virtual_pv;
            }

            public String getContent_source() {
                return content_source;
            }

            public void setContent_source(String content_source) {
                this.content_source = content_source;
            }

            public String getPublished() {
                return published;
            }

            public void setPublished(String published) {
                this.published = published;
            }

            public String getStat_url() {
                return stat_url;
            }

            public void setStat_url(String stat_url) {
                this.stat_url = stat_url;
            }

            public int getEnablecopyright() {
                return enablecopyright;
            }

            public void setEnablecopyright(int enablecopyright) {
                this.enablecopyright = enablecopyright;
            }

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public String getVersion() {
                return version;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            public List<ImagesBean> getImages() {
                return images;
            }

            public void setImages(List<ImagesBean> images) {
                this.images = images;
            }

            public List<CommendsBean> getCommends() {
                return commends;
            }

            public void setCommends(List<CommendsBean> commends) {
                this.commends = commends;
            }

            /**
             * Prints every field and expands images and commends through each element's toString;
             * CommendsBean has no override, so its entries appear in the default Object form.
             */
            @Override
            public String toString() {
                return "CommonBean{" +
                        "contentid=" + contentid +
                        ", topicid=" + topicid +
                        ", comments=" + comments +
                        ", digg=" + digg +
                        ", allowcomment=" + allowcomment +
                        ", title='" + title + '\'' +
                        ", summary='" + summary + '\'' +
                        ", share_url='" + share_url + '\'' +
                        ", share_image='" + share_image + '\'' +
                        ", pv=" + pv +
                        ", virtual_pv=" + virtual_pv +
                        ", content_source='" + content_source + '\'' +
                        ", published='" + published + '\'' +
                        ", stat_url='" + stat_url + '\'' +
                        ", enablecopyright=" + enablecopyright +
                        ", author='" + author + '\'' +
                        ", version='" + version + '\'' +
                        ", images=" + images +
                        ", commends=" + commends +
                        '}';
            }

            public static class ImagesBean {

                /**
                 * Parsed with Uri.parse and loaded into the page's SimpleDraweeView.
                 */
                private String image;
                /**
                 * Shown as the page caption after HTML parsing, so it may hold markup.
                 */
                private String note;

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public String getNote() {
                    return note;
                }

                public void setNote(String note) {
                    this.note = note;
                }

                /**
                 * Lets a CommonBean dump show each image's URL and note.
                 */
                @Override
                public String toString() {
                    return "ImagesBean{" +
                            "image='" + image + '\'' +
                            ", note='" + note + '\'' +
                            '}';
                }
            }

            /**
             * A related-content entry whose contentid is text, unlike the numeric id in
             * CommonBean.
             */
            public static class CommendsBean {

                private String title;
                private String contentid;
                private String thumb;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getContentid() {
                    return contentid;
                }

                public void setContentid(String contentid) {
                    this.contentid = contentid;
                }

                public String getThumb() {
                    return thumb;
                }

                public void setThumb(String thumb) {
                    this.thumb = thumb;
                }
            }
        }
    }
}
