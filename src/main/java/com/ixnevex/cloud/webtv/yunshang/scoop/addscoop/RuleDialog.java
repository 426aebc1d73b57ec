/*
 * A plain dialog that shows the scoop rules layout and closes itself when its confirm view is
 * tapped.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.addscoop;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ixnevex.cloud.webtv.yunshang.R;

/**
 * Shows the rules a scoop has to keep; the button closes it.
 */
public class RuleDialog extends Dialog {

    public RuleDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_scoop_rule);
        // The lookup finds the view only after setContentView, so this must follow it.
        findViewById(R.id.rule_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
