package com.ixnevex.cloud.webtv.yunshang.view.imagebrowser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import com.ixnevex.cloud.webtv.yunshang.entity.Image;
import com.ixnevex.cloud.webtv.yunshang.view.photoBrowse.PhotosActivity;

import java.util.ArrayList;

/**
 * Shows pictures full screen, one page each, opening at position and growing out of the tapped
 * view, if there is one (a picture tapped in a web page has none).
 */
public class ImageBrowser {

    public static void show(Context context, View view, int position, ArrayList<String> urls) {
        ArrayList<Image> photos = new ArrayList<>();
        for (String url : urls) {
            photos.add(new Image(url, 0, 0));
        }
        Intent intent = new Intent(context, PhotosActivity.class);
        intent.putExtra("photos", photos);
        // PhotosActivity counts pages from 1.
        intent.putExtra("page", position + 1);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ActivityOptionsCompat options = view == null ? ActivityOptionsCompat.makeBasic() : ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight());
        ContextCompat.startActivity(context, intent, options.toBundle());
    }
}
