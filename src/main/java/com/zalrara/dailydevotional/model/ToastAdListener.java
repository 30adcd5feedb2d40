package com.zalrara.dailydevotional.model;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class ToastAdListener extends AdListener {

    public ToastAdListener(Context context) {
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad(int error) {
        // Each listed error code only breaks out and codes outside these four also pass through
        // silently, so a failed load never changes app behavior.
        switch (error) {
            /** 소스의 오류가 발생했거나 누락되었습니다. */
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                break ;

            /** 앱에 유효하지 않은 광고 요청이 있습니다. 예를 들어 광고 단위 ID가 유효하지 않으면 이 오류가 발생합니다. */
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                break ;

            /** 네트워크 오류(예: 인터넷 연결 끊김)로 인해 요청이 성공하지 못했습니다. */
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                break ;

            /** 광고 SDK가 광고 요청에 응답하지 않았습니다. */
            case AdRequest.ERROR_CODE_NO_FILL:
                break ;
        }
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdLeftApplication() {
    }
}
