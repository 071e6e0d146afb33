/* Stand-in for RxGalleryFinal's ImageLoaderType (cn.finalteam.rxgalleryfinal, not served here): the stand-in picker lists file paths, so no loader is used. */
package cn.finalteam.rxgalleryfinal.imageloader;

public enum ImageLoaderType {
    /**
     * Only FRESCO exists here; RxGalleryFinal also offers others, such as GLIDE.
     */
    FRESCO
}
