/*
 * Models the collection-list response as a tree of plain serializable beans. The top object holds
 * a state flag and a DataBean, which holds one MycollectionBean with paging fields and a list of
 * ListsBean entries, one per collected article. No method does more than read or write its own
 * field, so nothing checks or derives values. Callers walk the tree through the getters and must
 * handle null at every level, since object and String fields stay null until set.
 */
package cn.com.jalralix.articledetails.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Holds the response for the collection list: a boolean state and a data block that wraps the
 * collection details. The outer class and its nested classes implement Serializable, so an
 * instance can be serialized whether or not data is set.
 */
public class MyCollectBean implements Serializable{

    /**
     * This is a primitive, so it reads as false until setState is called; isState is its
     * JavaBeans-style boolean getter.
     */
    private boolean state;
    /**
     * This is null until setData is called. getData then returns the same instance that was
     * stored, so changes made through either reference are shared.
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

    /**
     * This class is static nested, so it holds no hidden reference to a MyCollectBean and can be
     * built, passed or serialized on its own. Like the other classes here, it declares no
     * serialVersionUID, so Java derives one from the class shape. Adding, removing or retyping a
     * field then makes earlier serialized forms fail to read back with InvalidClassException.
     */
    public static class DataBean implements Serializable {

        /**
         * This is DataBean's only field. If it is null, getMycollection returns null and the
         * paging fields and entries below cannot be reached.
         */
        private MycollectionBean mycollection;

        public MycollectionBean getMycollection() {
            return mycollection;
        }

        public void setMycollection(MycollectionBean mycollection) {
            this.mycollection = mycollection;
        }

        /**
         * Groups the paging details with the entries themselves. Like DataBean, it is static
         * nested and carries no reference to its enclosing object.
         */
        public static class MycollectionBean implements Serializable {

            /**
             * Both counters are primitive int, so an unset value reads as 0 rather than null, and
             * a caller cannot tell missing from zero. Values outside the int range cannot be held.
             */
            private int lastupdate;
            /**
             * total is stored as given and is not tied to lists. Nothing here keeps it equal to
             * lists.size(), so total 25 with a list of 10 entries is accepted.
             */
            private int total;

            public int getLastupdate() {
                return lastupdate;
            }

            public void setLastupdate(int lastupdate) {
                this.lastupdate = lastupdate;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            /**
             * An unset nextpage reads as false, the same as an explicit false.
             */
            public boolean isNextpage() {
                return nextpage;
            }

            public void setNextpage(boolean nextpage) {
                this.nextpage = nextpage;
            }

            /**
             * The value is returned as stored, so it is null when never set.
             */
            public String getVersion() {
                return version;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            /**
             * These fields sit below the accessors that use them, which Java allows. None has an
             * initializer, so their order changes nothing at construction.
             */
            private boolean nextpage;
            private String version;
            /**
             * Serializing this bean also writes every list element. The List implementation itself
             * must therefore be serializable, such as ArrayList, or writeObject throws
             * NotSerializableException.
             */
            private List<ListsBean> lists;

            /**
             * getLists hands back the stored list itself, so adding or removing through it changes
             * this bean's contents.
             */
            public List<ListsBean> getLists() {
                return lists;
            }

            public void setLists(List<ListsBean> lists) {
                this.lists = lists;
            }

            /**
             * Represents one collected article. Every field is a String, including those holding
             * counts or flags, so numeric use needs parsing, and Integer.parseInt throws
             * NumberFormatException on null or non-digit text.
             */
            public static class ListsBean implements Serializable {

                /**
                 * All fields start null, and nothing here fills defaults, so any of them may be
                 * null when read.
                 */
                private String collection_id;
                private String collect_time;
                private String newsid;
                private String contentid;
                private String title;
                private String summary;
                private String thumbs;
                private String comments;
                private String thumb;
                private String thumb_ratio;
                private String created;
                private String source;
                private String video;
                private String palytime;
                private String hot;
                private String vote_status;
                private String verify;
                private String pv;
                private String device_id;
                private String type;
                private String appid;
                private String siteid;
                private String memberid;
                private String rootMenuId;
                private String menuId;
                private String pageSource;
                private String ontop;
                private String is_hot_content;
                private String explosured;
                private String sharesiteid;
                private String images;
                private String live_stat;
                private String live_is_start;
                private String has_ident;
                private String show_read_label;
                private String subscribed;
                private String thumbs_view_count;
                private String savedFileName;
                /**
                 * haveRead and isReaded are separate fields with separate accessors; setting one
                 * leaves the other unchanged.
                 */
                private String haveRead;
                private String poster_id;
                /**
                 * isCollect holds text, not a boolean, so compare it with equals rather than ==,
                 * which checks identity.
                 */
                private String isCollect;
                private String isReaded;
                private String account_type;

                /**
                 * Each getter below returns its field unchanged. Each setter stores the argument
                 * as given, with no trimming, validation or null check, so the bean keeps whatever
                 * it receives.
                 */
                public String getPv() {
                    return pv;
                }

                public void setPv(String pv) {
                    this.pv = pv;
                }

                public String getComments() {
                    return comments;
                }

                public void setComments(String comments) {
                    this.comments = comments;
                }

                public String getOntop() {
                    return ontop;
                }

                public void setOntop(String ontop) {
                    this.ontop = ontop;
                }
                /**
                 * thumb and thumbs are distinct fields; setting thumb does not affect getThumbs.
                 */
                public String getThumb() {
                    return thumb;
                }

                public void setThumb(String thumb) {
                    this.thumb = thumb;
                }

                public String getThumbs() {
                    return thumbs;
                }

                public void setThumbs(String thumbs) {
                    this.thumbs = thumbs;
                }

                public String getAppid() {
                    return appid;
                }

                public void setAppid(String appid) {
                    this.appid = appid;
                }

                public String getIs_hot_content() {
                    return is_hot_content;
                }

                public void setIs_hot_content(String is_hot_content) {
                    this.is_hot_content = is_hot_content;
                }

                public String getSource() {
                    return source;
                }

                public void setSource(String source) {
                    this.source = source;
                }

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

                public String getSummary() {
                    return summary;
                }

                public void setSummary(String summary) {
                    this.summary = summary;
                }

                public String getPalytime() {
                    return palytime;
                }

                public void setPalytime(String palytime) {
                    this.palytime = palytime;
                }

                public String getHaveRead() {
                    return haveRead;
                }

                public void setHaveRead(String haveRead) {
                    this.haveRead = haveRead;
                }

                public String getIsCollect() {
                    return isCollect;
                }

                public void setIsCollect(String isCollect) {
                    this.isCollect = isCollect;
                }

                public String getMemberid() {
                    return memberid;
                }

                public void setMemberid(String memberid) {
                    this.memberid = memberid;
                }

                public String getThumb_ratio() {
                    return thumb_ratio;
                }

                public void setThumb_ratio(String thumb_ratio) {
                    this.thumb_ratio = thumb_ratio;
                }

                public String getVideo() {
                    return video;
                }

                public void setVideo(String video) {
                    this.video = video;
                }

                public String getDevice_id() {
                    return device_id;
                }

                public void setDevice_id(String device_id) {
                    this.device_id = device_id;
                }

                public String getSharesiteid() {
                    return sharesiteid;
                }

                public void setSharesiteid(String sharesiteid) {
                    this.sharesiteid = sharesiteid;
                }

                public String getSiteid() {
                    return siteid;
                }

                public void setSiteid(String siteid) {
                    this.siteid = siteid;
                }

                /**
                 * collection_id is only stored here. Nothing compares or de-duplicates entries by
                 * it, so two entries with the same id can coexist in lists.
                 */
                public String getCollection_id() {
                    return collection_id;
                }

                public void setCollection_id(String collection_id) {
                    this.collection_id = collection_id;
                }

                /**
                 * collect_time and created are both kept as raw strings, so any ordering or date
                 * use must parse them first. String comparison orders them correctly only if their
                 * text has a fixed-width form.
                 */
                public String getCollect_time() {
                    return collect_time;
                }

                public void setCollect_time(String collect_time) {
                    this.collect_time = collect_time;
                }

                public String getAccount_type() {
                    return account_type;
                }

                public void setAccount_type(String account_type) {
                    this.account_type = account_type;
                }

                public String getCreated() {
                    return created;
                }

                public void setCreated(String created) {
                    this.created = created;
                }

                public String getExplosured() {
                    return explosured;
                }

                public void setExplosured(String explosured) {
                    this.explosured = explosured;
                }

                public String getHas_ident() {
                    return has_ident;
                }

                public void setHas_ident(String has_ident) {
                    this.has_ident = has_ident;
                }

                public String getHot() {
                    return hot;
                }

                public void setHot(String hot) {
                    this.hot = hot;
                }

                public String getImages() {
                    return images;
                }

                public void setImages(String images) {
                    this.images = images;
                }

                public String getIsReaded() {
                    return isReaded;
                }

                public void setIsReaded(String isReaded) {
                    this.isReaded = isReaded;
                }

                public String getLive_is_start() {
                    return live_is_start;
                }

                public void setLive_is_start(String live_is_start) {
                    this.live_is_start = live_is_start;
                }

                public String getLive_stat() {
                    return live_stat;
                }

                public void setLive_stat(String live_stat) {
                    this.live_stat = live_stat;
                }

                /**
                 * menuId and rootMenuId are independent; neither setter updates the other.
                 */
                public String getMenuId() {
                    return menuId;
                }

                public void setMenuId(String menuId) {
                    this.menuId = menuId;
                }

                public String getNewsid() {
                    return newsid;
                }

                public void setNewsid(String newsid) {
                    this.newsid = newsid;
                }

                public String getPageSource() {
                    return pageSource;
                }

                public void setPageSource(String pageSource) {
                    this.pageSource = pageSource;
                }

                public String getPoster_id() {
                    return poster_id;
                }

                public void setPoster_id(String poster_id) {
                    this.poster_id = poster_id;
                }

                public String getRootMenuId() {
                    return rootMenuId;
                }

                public void setRootMenuId(String rootMenuId) {
                    this.rootMenuId = rootMenuId;
                }

                public String getSavedFileName() {
                    return savedFileName;
                }

                public void setSavedFileName(String savedFileName) {
                    this.savedFileName = savedFileName;
                }

                public String getShow_read_label() {
                    return show_read_label;
                }

                public void setShow_read_label(String show_read_label) {
                    this.show_read_label = show_read_label;
                }

                public String getSubscribed() {
                    return subscribed;
                }

                public void setSubscribed(String subscribed) {
                    this.subscribed = subscribed;
                }

                public String getThumbs_view_count() {
                    return thumbs_view_count;
                }

                public void setThumbs_view_count(String thumbs_view_count) {
                    this.thumbs_view_count = thumbs_view_count;
                }

                /**
                 * type is a plain String. Calling type.equals on an unset value throws
                 * NullPointerException, so putting the literal first in equals avoids that.
                 */
                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getVerify() {
                    return verify;
                }

                public void setVerify(String verify) {
                    this.verify = verify;
                }

                /**
                 * vote_status, like has_ident and live_stat, is a String flag, and no constant or
                 * enum here limits the values it can take.
                 */
                public String getVote_status() {
                    return vote_status;
                }

                public void setVote_status(String vote_status) {
                    this.vote_status = vote_status;
                }
            }
        }
    }
}
