// Stand-in for PictureSelector (not served): opens the system picker for images or videos and reads back the picked files.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    // What the last request asked for, read back when its result arrives.
    static boolean compress;
    static Context appContext;

    final Activity activity;
    final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        Context c = activity != null ? activity : fragment.getContext();
        if (c != null) appContext = c.getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(null, fragment);
    }

    /** Opens the gallery for a PictureMimeType (o() images, p() videos). */
    public PictureSelectionModel l(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    /** The files picked, from the picker's result Intent (one or many). */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> list = new ArrayList<>();
        if (data == null) return list;
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) list.add(media(clip.getItemAt(i).getUri()));
        } else if (data.getData() != null) {
            list.add(media(data.getData()));
        }
        return list;
    }

    private static LocalMedia media(Uri uri) {
        LocalMedia m = new LocalMedia();
        String path = uri.toString();
        if ("file".equals(uri.getScheme())) {
            path = uri.getPath();
        } else if (appContext != null && "content".equals(uri.getScheme())) {
            try (Cursor c = appContext.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (c != null && c.moveToFirst() && c.getString(0) != null) path = c.getString(0);
            } catch (RuntimeException ignored) {
            }
        }
        m.w(path);
        if (compress) m.setCompressPath(path);
        return m;
    }
}
