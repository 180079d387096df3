/*
 * Shows a native dialog described by the page: the message comes from desc, up to two entries of
 * btnList become the left and right buttons, and a tap reports the chosen button's tagname back
 * through cbToH5 with the call's CBPluginName and CBTagName. A dialog with no labelled buttons can
 * be dismissed instead, and that dismissal reports the parameter-level tagname.
 */
package com.beldarex.service.module.webapp.core.plugin.utils;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.beldarex.service.module.webapp.core.entity.base.H5CallContent;
import com.beldarex.service.module.webapp.core.entity.base.H5CallTObject;
import com.beldarex.service.module.webapp.core.entity.utils.params.BtnInfoObject;
import com.beldarex.service.module.webapp.core.entity.utils.params.ShowTipsDialogParamsObject;
import com.beldarex.service.module.webapp.core.plugin.base.BaseWebappPlugin;
import com.beldarex.service.module.webapp.core.utils.handler.IWebapp;
import com.qualerel.widget.dialog.CommonDialogFactory;

public class ShowTipsDialogPlugin extends BaseWebappPlugin {
    public ShowTipsDialogPlugin(IWebapp iWebapp) {
        super(iWebapp);
    }

    @Override
    public void subHandler(final H5CallContent h5CallContent) {
        super.subHandler(h5CallContent);

        show_tips_dialog(h5CallContent);
    }


    private void show_tips_dialog(final H5CallContent h5CallContent) {
        final H5CallTObject<ShowTipsDialogParamsObject> showTipsDialogObject = h5CallContent.getH5CallContentObject(ShowTipsDialogParamsObject.class);
        // An empty desc means no dialog is shown and nothing is reported back to the page.
        if (showTipsDialogObject == null || showTipsDialogObject.param == null || TextUtils.isEmpty(showTipsDialogObject.param.desc)) {
            return;
        }

        String rightText = "";
        String leftText = "";
        BtnInfoObject rightBtn = null;
        BtnInfoObject leftBtn = null;
        // Buttons are mapped by list size: with [A, B, C], A goes left, B goes right and C is
        // ignored; with [A] alone, A goes right and the left side stays empty.
        if (showTipsDialogObject.param.btnList != null) {
            if (showTipsDialogObject.param.btnList.size() >= 2) {
                leftBtn = showTipsDialogObject.param.btnList.get(0);
                rightBtn = showTipsDialogObject.param.btnList.get(1);
                leftText = leftBtn.showText;
                rightText = rightBtn.showText;
            } else if (showTipsDialogObject.param.btnList.size() == 1) {
                rightBtn = showTipsDialogObject.param.btnList.get(0);
                rightText = rightBtn.showText;
            }
        }

        // Copied into final locals so the anonymous listeners below can capture them.
        final BtnInfoObject finalLeftBtn = leftBtn;
        CommonDialogFactory.CommonDialog dialog = CommonDialogFactory.create(iWebapp.getWebappActivity(), showTipsDialogObject.param.desc);

        // A button whose showText is empty is not added, even when its entry exists in btnList.
        if (!TextUtils.isEmpty(leftText)) {
            dialog.left(leftText, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (finalLeftBtn != null) {
                        iWebapp.getWebappCallbackHandler().cbToH5(showTipsDialogObject.CBPluginName, showTipsDialogObject.CBTagName, finalLeftBtn.tagname, null);
                    }
                }
            });
        }

        final BtnInfoObject finalRightBtn = rightBtn;
        if (!TextUtils.isEmpty(rightText)) {
            dialog.right(rightText, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (finalRightBtn != null) {
                        iWebapp.getWebappCallbackHandler().cbToH5(showTipsDialogObject.CBPluginName, showTipsDialogObject.CBTagName, finalRightBtn.tagname, null);
                    }
                }
            });
        }

        // With no labelled buttons, dismissing is the user's only way out, so the dialog is made
        // cancelable and its dismissal sends param.tagname. When any button is present it is not
        // cancelable, and a reply comes only from a button tap.
        if (TextUtils.isEmpty(leftText) && TextUtils.isEmpty(rightText)) {
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    iWebapp.getWebappCallbackHandler().cbToH5(showTipsDialogObject.CBPluginName, showTipsDialogObject.CBTagName, showTipsDialogObject.param.tagname, null);
                }
            });
            dialog.cancelable(true);
        } else {
            dialog.cancelable(false);
        }

        dialog.show();
    }
}
