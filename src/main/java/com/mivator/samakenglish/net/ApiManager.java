/*
 * Holds one Retrofit service for the app's JSON POST endpoints and hands out request Observables.
 * getInstance creates the single instance with the test or production base URL. On every later
 * call it switches the URL to match its argument, rebuilding the service from the stored Retrofit
 * builder, unless BuildFlags.enabled is set, which pins production. Each endpoint method wraps the
 * caller's string as a JSON body and forwards it to the current service, so a call made after a
 * switch goes to the new base URL.
 */
package com.mivator.samakenglish.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivator.samakenglish.AppConfig;
import com.mivator.samakenglish.BuildFlags;
import com.mivator.samakenglish.model.AnimateLogResult;
import com.mivator.samakenglish.model.CenterModel;
import com.mivator.samakenglish.model.CommonResult;
import com.mivator.samakenglish.model.CourseInfoModel;
import com.mivator.samakenglish.model.FlowerCountModel;
import com.mivator.samakenglish.model.GradeListModel;
import com.mivator.samakenglish.model.LiveBackModel;
import com.mivator.samakenglish.model.OneToOneCourseResult;
import com.mivator.samakenglish.model.RChartResut;
import com.mivator.samakenglish.model.RCommonResult;
import com.mivator.samakenglish.model.SaveQuestionResult;
import com.mivator.samakenglish.model.TaskCardResult;
import com.mivator.samakenglish.model.UbRewardResult;
import com.mivator.samakenglish.model.UserInfoResult;
import com.mivator.samakenglish.model.UserLoginModel;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * effect: 统一的请求服务入口
 */

public class ApiManager extends HttpClientBase {

    /**
     * Created lazily by getInstance and never replaced; only its base URL and service change.
     */
    private static volatile ApiManager instance;

    /**
     * Kept after construction so a URL switch can rebuild the service with the same client and
     * converters.
     */
    private Retrofit.Builder retrofitBuilder;
    private ApiService service;
    private String baseUrl;

    private ApiManager(boolean inTestMode) {
        // Lenient Gson accepts slightly malformed JSON, such as unquoted names, instead of failing
        // the parse.
        Gson gson = new GsonBuilder().setLenient().create();
        //根据模式选择默认地址
        baseUrl = inTestMode ? AppConfig.courseBaseUrl : AppConfig.baseUrl;
        // Retrofit requires a base URL whose path ends in '/', and the relative paths in
        // ApiService are resolved against it.
        retrofitBuilder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getClient())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create());
        Retrofit retrofit = retrofitBuilder.build();
        service = retrofit.create(ApiService.class);
    }

    public static ApiManager getInstance() {
        // Means production: when BuildFlags.enabled is unset, this call also switches an instance
        // left on the test URL back to production.
        return getInstance(false);
    }

    public static ApiManager getInstance(boolean inTestMode) {
        // Double-checked creation; the field is volatile, so no thread reads a half-built instance.
        if (instance == null) {
            synchronized (ApiManager.class) {
                if (instance == null) {
                    // With the flag set, the constructor argument is ignored and production is
                    // used.
                    if (BuildFlags.enabled) {
                        instance = new ApiManager(false);
                    } else {
                        instance = new ApiManager(inTestMode);
                    }
                }
            }
        }
        // Runs on every call, not only the first. Example: getInstance(true) then getInstance()
        // leaves baseUrl at AppConfig.baseUrl with a rebuilt service. With the flag set, neither
        // switch runs.
        if (!BuildFlags.enabled) {
            if (inTestMode) {
                instance.useTestUrl();
            } else {
                instance.useProductionUrl();
            }
        }
        return instance;
    }

    private synchronized void useTestUrl() {
        // Rebuilds only when the URL actually changes, so repeated getInstance(true) calls reuse
        // the existing service.
        if (retrofitBuilder != null && !TextUtils.equals(baseUrl, AppConfig.courseBaseUrl)) {
            baseUrl = AppConfig.courseBaseUrl;
            service = buildService();
        }
    }

    public synchronized void useProductionUrl() {
        if (retrofitBuilder != null && !TextUtils.equals(baseUrl, AppConfig.baseUrl)) {
            baseUrl = AppConfig.baseUrl;
            service = buildService();
        }
    }

    private ApiService buildService() {
        // Changes the shared builder's base URL and builds a new Retrofit, keeping the client,
        // Gson converter and RxJava 2 call adapter set in the constructor.
        return retrofitBuilder.baseUrl(baseUrl).build().create(ApiService.class);
    }


    private RequestBody toJsonBody(String params) {
        // The text is sent as given and encoded as UTF-8 per the media type. No JSON check is made
        // here, so callers supply the body text, e.g. from RequestParams.build().
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
    }

    //基础
    public Observable<UserLoginModel> userLogin(String params) {
        // Each method reads service at call time. The returned Observable performs the POST only
        // when subscribed, once per subscription.
        return service.userLogin(toJsonBody(params));
    }

    public Observable<RCommonResult> logoutPad(String params) {
        return service.logoutPad(toJsonBody(params));
    }

    public Observable<RCommonResult> classInMany(String params) {
        return service.classInMany(toJsonBody(params));
    }

    public Observable<RCommonResult> classInAgora(String params) {
        return service.classInAgora(toJsonBody(params));
    }

    public Observable<OneToOneCourseResult> oneToOneCourseInfo(String params) {
        return service.oneToOneCourseInfo(toJsonBody(params));
    }

    public Observable<RChartResut> manyReadSpeak(String params) {
        return service.manyReadSpeak(toJsonBody(params));
    }

    public Observable<RChartResut> ssmReadSpeak(String params) {
        return service.ssmReadSpeak(toJsonBody(params));
    }

    public Observable<RCommonResult<GradeListModel>> gradeList(String params) {
        return service.gradeList(toJsonBody(params));
    }

    public Observable<RCommonResult> markVideoSeen(String params) {
        return service.markVideoSeen(toJsonBody(params));
    }

    public Observable<UserInfoResult> getStudentInfo(String params) {
        return service.getStudentInfo(toJsonBody(params));
    }

    //课程卡
    public Observable<RCommonResult<CenterModel>> courseLists(String params) {
        return service.courseLists(toJsonBody(params));
    }

    public Observable<TaskCardResult> taskLists(String params) {
        return service.taskLists(toJsonBody(params));
    }

    public Observable<CommonResult<Integer>> markNoticeRead(String params) {
        return service.markNoticeRead(toJsonBody(params));
    }

    public Observable<UbRewardResult> addGold(String params) {
        return service.addGold(toJsonBody(params));
    }

    public Observable<RCommonResult> courseInfo(String params) {
        return service.courseInfo(toJsonBody(params));
    }

    public Observable<RCommonResult<LiveBackModel>> liveBack(String params) {
        return service.liveBack(toJsonBody(params));
    }

    public Observable<RCommonResult> registerJpush(String params) {
        return service.registerJpush(toJsonBody(params));
    }

    public Observable<RCommonResult> deviceTest(String params) {
        return service.deviceTest(toJsonBody(params));
    }

    //上课
    public Observable<RCommonResult> seeBack(String params) {
        return service.seeBack(toJsonBody(params));
    }

    public Observable<RCommonResult> liveClassIn(String params) {
        return service.liveClassIn(toJsonBody(params));
    }

    public Observable<RCommonResult<CourseInfoModel>> liveCourseInfo(String params) {
        return service.liveCourseInfo(toJsonBody(params));
    }

    public Observable<RCommonResult> oneAddClassScreen(String params) {
        return service.oneAddClassScreen(toJsonBody(params));
    }

    public Observable<RCommonResult> manyAddClassScreen(String params) {
        return service.manyAddClassScreen(toJsonBody(params));
    }

    public Observable<RCommonResult> loginLog(String params) {
        return service.loginLog(toJsonBody(params));
    }

    public Observable<AnimateLogResult> manyReadAnimateLog(String params) {
        return service.manyReadAnimateLog(toJsonBody(params));
    }

    public Observable<RCommonResult<FlowerCountModel>> liveSendFlowers(String params) {
        return service.liveSendFlowers(toJsonBody(params));
    }

    public Observable<SaveQuestionResult> liveSaveQuestion(String params) {
        return service.liveSaveQuestion(toJsonBody(params));
    }
}
