// Stand-in for the Ptg ad-aggregation SDK (an ad service, not rebuilt): lists an ad's "not
// interested" reasons; a tap reports the reason and closes the dialog.
package com.torvalia.ptgapi.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.torvalia.adsdk.lib.component.PtgDislikeDialogAbstract;
import com.torvalia.adsdk.lib.model.PtgFilterWord;

import java.util.ArrayList;
import java.util.List;

public class DislikeDialog extends PtgDislikeDialogAbstract {
    private final ListView listView;
    private OnDislikeItemClick onDislikeItemClick;

    public DislikeDialog(Context context, final List<PtgFilterWord> words) {
        super(context);
        List<String> names = new ArrayList<>();
        for (PtgFilterWord word : words) {
            names.add(word.getName());
        }
        listView = new ListView(context);
        listView.setId(View.generateViewId());
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onDislikeItemClick != null) {
                    onDislikeItemClick.onItemClick(words.get(position));
                }
                dismiss();
            }
        });
        setContentView(listView);
    }

    public void setOnDislikeItemClick(OnDislikeItemClick listener) {
        this.onDislikeItemClick = listener;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public int[] getPtgDislikeListViewIds() {
        return new int[]{listView.getId()};
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    public interface OnDislikeItemClick {
        void onItemClick(PtgFilterWord filterWord);
    }
}
