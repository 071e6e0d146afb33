package cn.com.jalralix.articledetails.bean;

import java.util.List;

/**
 * Holds a list of image address strings, exposed through getImgs.
 */
public class PhotoView {
    private List<String> imgs;

    public List<String> getImgs() {
        return imgs;
    }
}
