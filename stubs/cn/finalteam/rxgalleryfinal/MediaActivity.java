/* Stand-in for RxGalleryFinal's picker screen (cn.finalteam.rxgalleryfinal, not served here): lists the image files under the external Pictures and DCIM folders, earlier choice checked, and hands the checked ones (at most maxSize) to the subscriber on 确定. */
package cn.finalteam.rxgalleryfinal;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class MediaActivity extends Activity {
    private final List<String> paths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RxGalleryFinal gallery = RxGalleryFinal.opened;
        // This stub walks the public Pictures and DCIM folders and keeps files by name ending,
        // whereas RxGalleryFinal reads its image list from the MediaStore, so the images offered
        // can differ.
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        ListView list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, paths));
        for (MediaBean bean : gallery.selected) {
            int i = paths.indexOf(bean.getOriginalPath());
            if (i >= 0) {
                list.setItemChecked(i, true);
            }
        }
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (list.getCheckedItemCount() > gallery.maxSize) {
                list.setItemChecked(position, false);
                Toast.makeText(this, "最多只能选择" + gallery.maxSize + "张", Toast.LENGTH_SHORT).show();
            }
        });
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            List<MediaBean> result = new ArrayList<>();
            SparseBooleanArray checked = list.getCheckedItemPositions();
            for (int i = 0; i < paths.size(); i++) {
                if (checked.get(i)) {
                    // Only the path is filled in here, whereas RxGalleryFinal's MediaBean also
                    // carries MediaStore data such as id, width and height.
                    MediaBean bean = new MediaBean();
                    bean.setOriginalPath(paths.get(i));
                    result.add(bean);
                }
            }
            gallery.disposable.onNext(new ImageMultipleResultEvent(result));
            finish();
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(ok);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    private void collect(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file);
            } else if (file.getName().toLowerCase(Locale.US).matches(".*\\.(jpe?g|png|gif|bmp|webp)")) {
                paths.add(file.getAbsolutePath());
            }
        }
    }
}
