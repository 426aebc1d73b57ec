package com.torvalia.adsdk.lib.interf;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Draw-feed form of PtgNativeAd, re-declaring its download, interaction and destroy methods and
 * adding render() plus its own listener.
 */
public interface PtgDrawFeedAd extends PtgNativeAd{
    @Override
    void setDownloadListener(PtgAppDownloadListener downloadListener);

    /**
     * 渲染自渲染广告
     */
    void render();

    @Override
    void registerViewForInteraction(@NonNull ViewGroup container, @NonNull List<View> clickViews, AdInteractionListener interactionListener);

    void setDrawFeedAdInteractionListener(DrawFeedAdInteractionListener interactionListener);


    @Override
    void destroy();

    /**
     * Reports the result of render() and later show and click events; onRenderFail carries a
     * message and a code.
     */
    interface DrawFeedAdInteractionListener {
        /**
         * 渲染成功
         *
         * @param view  渲染的视图
         * @param width 渲染视图的宽度
         * @param height    渲染视图的高度
         */
        void onRenderSuccess(View view, float width, float height);

        /**
         * 渲染失败
         */
        void onRenderFail(View view, String msg, int code);

        /**
         * 广告展示
         * @param view  广告视图
         * @param type  广告创意类型
         */
        void onAdShow(View view, int type);

        /**
         * 广告点击
         * @param view  广告视图
         * @param type  广告创意类型
         */
        void onAdClicked(View view, int type);

    }

}
