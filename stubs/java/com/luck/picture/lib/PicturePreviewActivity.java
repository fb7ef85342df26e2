// Stand-in for the picture preview screens of PictureSelector and cc.dagger PhotoPicker: pages through pictures.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class PicturePreviewActivity extends Activity {
    private static final String PATHS = "photo_picker_paths";
    private static final String POSITION = "position";

    public static Intent intent(Context context, ArrayList<String> paths, int position) {
        return new Intent(context, PicturePreviewActivity.class)
                .putStringArrayListExtra(PATHS, paths).putExtra(POSITION, position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ArrayList<String> paths = getIntent().getStringArrayListExtra(PATHS);
        // Leaving the preview keeps every picture.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(PATHS, paths));
        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return paths == null ? 0 : paths.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(PicturePreviewActivity.this);
                container.addView(image);
                Glide.with(PicturePreviewActivity.this).load(paths.get(position)).into(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(getIntent().getIntExtra(POSITION, 0));
        setContentView(pager);
    }
}
