/*
 * Full-screen activity that shows one native ad handed to it through static fields and blocks
 * closing until a countdown ends. Callers set curNativeAd, the isRV and isAppOpen flags and, if
 * they choose, mediationAdCallback before they start it. onCreate picks and inflates one of five
 * template layouts, wires the back button, starts the countdown and any video, and then reports
 * onAdOpened. After the timer finishes, the back key or the button calls finish, which reports
 * reward and close. onDestroy cancels the timer, reports close if it is still pending, destroys
 * the ad and resets the flags for the next show.
 */
package belvirex.pop.bubblegames.customads;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.MuteThisAdListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.NativeAd;

public class NativeActivity extends Activity {
    /**
     * These are static so the caller can set them before the activity exists; finish and onDestroy
     * clear the callback, and onDestroy clears the ad, so each show needs them set again.
     */
    public static NativeActivityCallBack mediationAdCallback;
    public static NativeAd curNativeAd;
    /**
     * Selects the rewarded countdown length and its localized text; onDestroy resets it to false.
     */
    public static boolean isRV = false;
    public static String adsId;
    /**
     * When true, GetAdsTime returns 0, so the countdown has no length and closing is allowed at
     * once.
     */
    public static boolean isAppOpen = false;
    public static boolean isSelfDestroy = false;
    private Button backBtn;
    private TextView delayTextView;
    private TextView backBtnText;
    /**
     * Every close path checks this gate; only the timer's onFinish sets it.
     */
    private boolean isCanClosePanel = false;
    private ImageView btnView;
    /**
     * Kept so that onDestroy can cancel a countdown still running.
     */
    private android.os.CountDownTimer countDownTimer;
    boolean isHasPlaySimulateClick = false;

    private int GetBackBtnScaleSize(){
        return CustomAdsConfig.getBackBtnScaleSize();
    }
    private int GetNativeInterstitialTimeLength() {
        return CustomAdsConfig.getNativeInterstitialTimeSeconds();
    }
    private int GetNativeRVTimeLength() {
        return CustomAdsConfig.getNativeRvTimeSeconds();
    }
    private boolean IsCanClick(){
        return CustomAdsConfig.isCanClickNativeAds();
    }

    private int RandomNum(){
        return CustomAdsConfig.getNativeAdsRandomNumMax();
    }

    /**
     * The three icon layouts need the icon, headline and store all present; otherwise one of two
     * no-icon layouts is used. Each branch writes the size and click settings into the template
     * class's static fields before setContentView, so they are in place before the layout
     * inflates. It then keeps the template's countdown text and back button, which DelayEvent and
     * onCreate depend on.
     */
    private void ShowContentView(){
        getMediationAdapterClassName();

        boolean isIconNull = false;
        boolean isNameNull = false;
        boolean isStoreNull = false;
        if(curNativeAd.getIcon() == null){
            isIconNull = true;
        }
        if(curNativeAd.getHeadline() == null){
            isNameNull = true;
        }
        if(curNativeAd.getStore() == null){
            isStoreNull = true;
        }

        // Optional layout override read from "/data/local/tmp/force_native_layout.txt" (-1 if absent or unreadable)
        // 0=Max, 1=Frame, 2=MaxIconTop, 3=Max without icon, 4=Frame without icon
        int forceLayout = -1;
        // An empty file also leaves -1, because readLine returns null. Text that is not an integer
        // throws and is ignored. Values outside 0 to 4 are logged but then behave like -1.
        try {
            java.io.BufferedReader br = new java.io.BufferedReader(new java.io.FileReader("/data/local/tmp/force_native_layout.txt"));
            String line = br.readLine();
            br.close();
            if (line != null) forceLayout = Integer.parseInt(line.trim());
        } catch (Exception ignored) {}
        Log.i("NativeAvtivity CE Force", "forceLayout=" + forceLayout + " isIconNull=" + isIconNull + " isNameNull=" + isNameNull + " isStoreNull=" + isStoreNull);

        // Forcing an icon layout overrides the asset checks, so such a template can receive an ad
        // without an icon, headline or store.
        if(forceLayout == 0 || forceLayout == 1 || forceLayout == 2) {
            isIconNull = false; isNameNull = false; isStoreNull = false;
        }
        // Setting only the icon flag is enough to route a forced no-icon layout into the branch
        // below.
        if(forceLayout == 3 || forceLayout == 4) {
            isIconNull = true;
        }

        if(isIconNull || isNameNull || isStoreNull){
            // Math.random() is in [0,1), so the cast yields 0 up to RandomNum()-1. With the
            // default 1 it is always 0, the max layout. With 2 it is 0 or 1, and with 3 a 2 also
            // falls into the frame branch.
            int normalVariant;
            if(forceLayout == 3) normalVariant = 0;
            else if(forceLayout == 4) normalVariant = 1;
            else normalVariant = (int)(Math.random() * RandomNum());
            if(normalVariant == 0){
                PopTemplateViewNormalNoIcon.btnSize = GetBackBtnScaleSize();
                PopTemplateViewNormalNoIcon.isCanClick = IsCanClick();
                Log.i("NativeAvtivity CE Normal","show activity_native_big_max_no_icon,id is " + adsId);
                setContentView(R.layout.activity_native_big_max_no_icon);
                PopTemplateViewNormalNoIcon popTemplateView = findViewById(R.id.pop_template_max_no_icon);
                popTemplateView.setStyles(new NativeTemplateStyle.Builder().build());
                popTemplateView.setNativeAd(curNativeAd);
                delayTextView = popTemplateView.delayText;
                backBtn = popTemplateView.backBtn;
            }
            else{
                PopTemplateViewFrameNoIcon.btnSize = GetBackBtnScaleSize();
                PopTemplateViewFrameNoIcon.isCanClick = IsCanClick();
                Log.i("NativeAvtivity CE Normal","show activity_native_big_frame_no_icon,id is " + adsId);
                setContentView(R.layout.activity_native_big_frame_no_icon);
                PopTemplateViewFrameNoIcon popTemplateView = findViewById(R.id.pop_template_frame_no_icon);
                popTemplateView.setStyles(new NativeTemplateStyle.Builder().build());
                popTemplateView.setNativeAd(curNativeAd);
                delayTextView = popTemplateView.delayText;
                backBtn = popTemplateView.backBtn;
            }
        }
        else{
            // Same random pick as above. With RandomNum() at 3, 0 gives max, 1 gives frame and 2
            // gives icon-top, so icon-top is reachable only when the maximum is 3 or it is forced.
            int showId;
            if(forceLayout == 0) showId = 0;
            else if(forceLayout == 1) showId = 1;
            else if(forceLayout == 2) showId = 2;
            else showId = (int)(Math.random() * RandomNum());
            if(showId == 0){
                PopTemplateViewMax.btnSize = GetBackBtnScaleSize();
                PopTemplateViewMax.isCanClick = IsCanClick();
                Log.i("NativeAvtivity CE Max","show activity_native_big_max,id is " + adsId);
                setContentView(R.layout.activity_native_big_max);
                PopTemplateViewMax popTemplateView = findViewById(R.id.pop_template_max);
                popTemplateView.setStyles(new NativeTemplateStyle.Builder().build());
                popTemplateView.setNativeAd(curNativeAd);
                delayTextView = popTemplateView.delayText;
                backBtn = popTemplateView.backBtn;
                // Only the icon layouts expose a call-to-action view; the no-icon branches leave
                // btnView unset.
                btnView = popTemplateView.callToActionView;
                btnView.setVisibility(View.VISIBLE);
            }
            else if(showId == 1){
                PopTemplateViewFrame.btnSize = GetBackBtnScaleSize();
                PopTemplateViewFrame.isCanClick = IsCanClick();
                Log.i("NativeAvtivity CE Max","show activity_native_big_frame,id is " + adsId);
                setContentView(R.layout.activity_native_big_frame);
                PopTemplateViewFrame popTemplateView = findViewById(R.id.pop_template_frame);
                popTemplateView.setStyles(new NativeTemplateStyle.Builder().build());
                popTemplateView.setNativeAd(curNativeAd);
                delayTextView = popTemplateView.delayText;
                backBtn = popTemplateView.backBtn;
                btnView = popTemplateView.callToActionView;
                btnView.setVisibility(View.VISIBLE);
            }
            else{
                PopTemplateViewMaxIconTop.btnSize = GetBackBtnScaleSize();
                PopTemplateViewMaxIconTop.isCanClick = IsCanClick();
                // Only this template receives the countdown length, in milliseconds; a 15-second
                // rewarded ad gives 15000.
                PopTemplateViewMaxIconTop.delayTime = GetAdsTime() * 1000L;
                Log.i("NativeAvtivity CE Max","show activity_native_big_max_icon_top,id is " + adsId);
                setContentView(R.layout.activity_native_big_max_icon_top);
                PopTemplateViewMaxIconTop popTemplateView = findViewById(R.id.pop_template_max_icon_top);
                popTemplateView.setStyles(new NativeTemplateStyle.Builder().build());
                popTemplateView.setNativeAd(curNativeAd);
                delayTextView = popTemplateView.delayText;
                backBtn = popTemplateView.backBtn;
                // Only this layout provides backBtnText, which is why DelayEvent and onFinish
                // check it for null.
                backBtnText = popTemplateView.backBtnText;
                btnView = popTemplateView.callToActionView;
                btnView.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Every finish reports a reward and then a close, whatever isRV is, and that includes the
     * failure path in onCreate. The callback is then cleared so that onDestroy does not send a
     * second close.
     */
    @Override
    public void finish(){
        if(mediationAdCallback != null){
            mediationAdCallback.onUserEarnedReward();
            mediationAdCallback.onAdClosed();
            mediationAdCallback = null;
        }

        super.finish();
    }
    /**
     * App-open takes precedence, returning 0 even when isRV is also set. Otherwise the rewarded or
     * interstitial length comes from CustomAdsConfig, which floors both at 1 second.
     */
    private int GetAdsTime() {
        if(isAppOpen) return 0;
        if(isRV){
            return GetNativeRVTimeLength();
        }
        return GetNativeInterstitialTimeLength();
    }

    /**
     * Hides the close controls and shows the countdown. It depends on ShowContentView having
     * assigned backBtn and delayTextView; if either is missing, the exception reaches onCreate's
     * catch, which finishes the activity.
     */
    private void DelayEvent(){
        if(backBtnText!= null) backBtnText.setVisibility(View.INVISIBLE);
        backBtn.setVisibility(View.INVISIBLE);
        delayTextView.setVisibility(View.VISIBLE);

        int adsTime = GetAdsTime();
        // The first text is the plain number even for rewarded ads; the first tick replaces it
        // with the localized sentence.
        delayTextView.setText("" + adsTime);
        // The length is in int milliseconds with one-second ticks, so a 6-second interstitial
        // counts 6000 ms. The timer is started here on the main thread, so its callbacks arrive
        // there and can change views directly. With a length of 0, start calls onFinish at once.
        countDownTimer = new android.os.CountDownTimer(adsTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors the remaining time, so 5400 ms left shows 5.
                int sec = (int)(millisUntilFinished / 1000);
                if(sec <= 0){
                    delayTextView.setVisibility(View.INVISIBLE);
                }
                else{
                    if(isRV) {
                        // Localized reward countdown, English when the system language has no translation
                        String rewardText = DelayTextLocalize(sec);
                        delayTextView.setText(rewardText);
                    }
                    else {
                        delayTextView.setText("" + sec);
                    }
                }
                if(sec <= 1 && !isHasPlaySimulateClick){
                    isHasPlaySimulateClick = true;
                }
            }
            @Override
            public void onFinish() {
                // Restores the close controls and opens the gate. The catch also sets the gate, so
                // an error on a view cannot leave the screen impossible to close.
                try{
                    Log.i("BSVP InterstitialCE Native","CountDownTimer onFinish!");
                    if(delayTextView != null) delayTextView.setVisibility(View.INVISIBLE);
                    if(backBtn != null) backBtn.setVisibility(View.VISIBLE);
                    if(backBtnText!= null) backBtnText.setVisibility(View.VISIBLE);
                    isCanClosePanel = true;

                }catch (Exception ex){
                    Log.i("BSVP InterstitialCE Native",ex.getMessage());
                    isCanClosePanel = true;
                }
            }
        }.start();
    }
    /**
     * Chooses by the language of the default locale, read on each tick, so a locale change shows
     * on the next second. %s prints the int through its string form, so 7 becomes "7" in every
     * template.
     */
    private String DelayTextLocalize(int sec){
        String lang = java.util.Locale.getDefault().getLanguage();
        switch(lang){
            case "de": return String.format("Prämie in %s Sekunden", sec);
            case "es": return String.format("Recompensa en %s segundos", sec);
            case "fr": return String.format("Récompense dans %s secondes", sec);
            case "hi": return String.format("%s \u0938\u0947\u0915\u0902\u0921 \u092e\u0947\u0902 \u0907\u0928\u093e\u092e", sec);
            case "id": return String.format("Hadiah dalam %s detik", sec);
            case "it": return String.format("Ricompensa in %s secondi", sec);
            case "ja": return String.format("%s秒後に報酬をゲット", sec);
            case "ko": return String.format("%s초 후 보상 지급", sec);
            case "pl": return String.format("Nagroda za %s sekund", sec);
            case "pt": return String.format("Recompensa em %s segundos", sec);
            case "ru": return String.format("Награда будет через %s сек.", sec);
            case "th": return String.format("\u0e23\u0e31\u0e1a\u0e23\u0e32\u0e07\u0e27\u0e31\u0e25\u0e43\u0e19 %s \u0e27\u0e34\u0e19\u0e32\u0e17\u0e35", sec);
            case "tr": return String.format("%s saniye içinde ödül", sec);
            case "vi": return String.format("Nhận thưởng sau %s giây", sec);
            case "zh": return String.format("%s秒后可领取奖励", sec);
            default: return String.format("Reward in %s seconds", sec);
        }
    }
    /**
     * Back does nothing until the countdown has finished, because BackBtnEvent checks
     * isCanClosePanel first.
     */
    @Override
    public void onBackPressed() {
        Log.i("BSVP InterstitialCE Native","NativeActivity onBackPressed!");
        BackBtnEvent();
    }
    private void BackBtnEvent(){
        if(!isCanClosePanel) return;
        Log.i("BSVP InterstitialCE Native","Click BackBtn!");

        finish();
    }

    /**
     * Order matters here. ShowContentView must run before the listener and DelayEvent because it
     * assigns the views they use. Any exception, including a null curNativeAd, is logged and
     * followed by finish, which still reports reward and close to a callback that is set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("BSVP InterstitialCE Native","Show native!");
        try{
            hideNavigationBar();

            ShowContentView();

            //Set backbtn event
            Log.i("BSVP InterstitialCE Native","Set backbtnEvent!");
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same gate is checked again in BackBtnEvent, so either check alone would
                    // keep the screen open.
                    if(!isCanClosePanel) return;
                    Log.i("BSVP InterstitialCE Native","back btn!");
                    BackBtnEvent();
                }
            });

            DelayEvent();

            // The handler only logs.
            curNativeAd.setMuteThisAdListener(new MuteThisAdListener() {
                @Override
                public void onAdMuted() {
                    // The ad is already muted when this is called; muting it again is not needed.
                    Log.d("BSVP IntitialCE Native", "Ad Muted");
                }
            });
            // Video is started only when the ad has video content; the aspect ratio and duration
            // are read here just for the log line.
            MediaContent mediaContent = curNativeAd.getMediaContent();
            if(mediaContent != null && mediaContent.hasVideoContent()) {
                float mediaAspectRatio = mediaContent.getAspectRatio();
                float duration = mediaContent.getDuration();
                mediaContent.getVideoController().play();
                Log.i("BSVP IntitialCE Native","Has Video content! mediaAspectRatio:" + mediaAspectRatio  + " duration:" + duration);

                // Listen for the VideoController.VideoLifecycleCallbacks events.
                mediaContent.getVideoController().setVideoLifecycleCallbacks(
                        new VideoController.VideoLifecycleCallbacks() {
                            @Override
                            public void onVideoEnd() {
                                Log.d("BSVP IntitialCE Native", "Video Ended");
                                super.onVideoEnd();
                            }

                            @Override
                            public void onVideoPlay() {
                                Log.d("BSVP IntitialCE Native", "Video Played");
                                super.onVideoPlay();
                            }

                            @Override
                            public void onVideoPause() {
                                Log.d("BSVP IntitialCE Native", "Video onVideoPause");
                                super.onVideoPause();
                            }

                            @Override
                            public void onVideoMute(boolean isMuted) {
                                Log.d("BSVP IntitialCE Native", "Video Muted");
                                super.onVideoMute(isMuted);
                            }

                            @Override
                            public void onVideoStart() {
                                Log.d("BSVP IntitialCE Native", "Video Started");
                                super.onVideoStart();
                            }
                        });
            }
            else{
                Log.i("BSVP IntitialCE Native","Video is Null!");
            }

            // Sent last, so it is reported only after every step above has completed without an
            // exception.
            if(mediationAdCallback != null){
                mediationAdCallback.onAdOpened();
            }
        }
        catch (Exception ex){
            Log.i("BSVP IntitialCE Native","show native fail!"  + ex.getMessage());
            finish();
        }
    }

    /**
     * The full-screen flags are applied again each time the activity returns to the foreground,
     * not only when it is created.
     */
    @Override
    protected void onResume() {
        super.onResume();
        hideNavigationBar();
    }

    /**
     * IMMERSIVE_STICKY lets a swipe reveal the bars briefly without leaving immersive mode. The
     * LAYOUT flags let the content extend under the areas the bars occupy.
     */
    private void hideNavigationBar() {
        View decorView = getWindow().getDecorView();
        int options =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_FULLSCREEN;

        decorView.setSystemUiVisibility(options);
    }

    /**
     * The timer is cancelled first so that no tick touches views after teardown. If finish already
     * ran, the callback is null and the close is not repeated. If not, for example when the system
     * destroys the activity, only onAdClosed is sent and no reward. The static ad is destroyed and
     * cleared, and the flags reset so the next show starts with interstitial timing.
     */
    @Override
    protected void onDestroy() {
        if(countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if(mediationAdCallback != null){
            mediationAdCallback.onAdClosed();
            mediationAdCallback = null;
        }
        if(curNativeAd != null){
            curNativeAd.destroy();
            curNativeAd = null;
        }
        isAppOpen = false;
        isRV = false;

        super.onDestroy();
    }
    /**
     * Returns null when there is no ad or no response info.
     */
    public String getMediationAdapterClassName() {
        if(curNativeAd != null){
            ResponseInfo responseInfo = curNativeAd.getResponseInfo();
            if(responseInfo != null){
                return responseInfo.getMediationAdapterClassName();
            }
        }

        return null;
    }
}
