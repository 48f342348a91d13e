/*
 * Declares the HTTP endpoints as a Retrofit interface. Each method POSTs a ready-made RequestBody
 * to a path relative to the base URL chosen in ApiManager and returns an RxJava Observable of the
 * parsed response. The Gson converter parses each response into the declared result type,
 * including its generic argument where one is given.
 */
package com.mivator.samakenglish.net;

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

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * effect: 请求接口
 */

public interface ApiService {

    /*基础*/
    @POST("userlogin")
    Observable<UserLoginModel> userLogin(@Body RequestBody request);

    /**
     * None of the paths start with '/', so each is appended to the base URL's path rather than
     * replacing it.
     */
    @POST("PadLogout")
    Observable<RCommonResult> logoutPad(@Body RequestBody request);

    /**
     * An HTTP error status makes the Observable signal an error instead of a value, as Retrofit's
     * RxJava 2 adapter does for body types.
     */
    @POST("many/classIn")
    Observable<RCommonResult> classInMany(@Body RequestBody request);

    @POST("AgoraClassIn")
    Observable<RCommonResult> classInAgora(@Body RequestBody request);

    @POST("SsmCourseInfo")
    Observable<OneToOneCourseResult> oneToOneCourseInfo(@Body RequestBody request);

    @POST("many/readSpeak")
    Observable<RChartResut> manyReadSpeak(@Body RequestBody request);

    @POST("SsmReadSpeak")
    Observable<RChartResut> ssmReadSpeak(@Body RequestBody request);

    /**
     * Gson reads the generic argument from this declared return type, so the payload is parsed as
     * GradeListModel.
     */
    @POST("stuapi/v/leveltest/gradelist")
    Observable<RCommonResult<GradeListModel>> gradeList(@Body RequestBody request);

    @POST("stuapi/v/student/sawvideo")
    Observable<RCommonResult> markVideoSeen(@Body RequestBody request);

    @POST("stuapi/v/student/info")
    Observable<UserInfoResult> getStudentInfo(@Body RequestBody request);

    /*课程卡*/
    @POST("stuapi/v/course/lists")
    Observable<RCommonResult<CenterModel>> courseLists(@Body RequestBody request);

    @POST("stuapi/v/task/lists")
    Observable<TaskCardResult> taskLists(@Body RequestBody request);

    /**
     * Declared as CommonResult rather than RCommonResult, with an Integer payload, so the JSON is
     * read against that class's fields.
     */
    @POST("stuapi/v/task/readnotice")
    Observable<CommonResult<Integer>> markNoticeRead(@Body RequestBody request);

    @POST("stuapi/v/task/addgold")
    Observable<UbRewardResult> addGold(@Body RequestBody request);

    @POST("stuapi/v/course/info")
    Observable<RCommonResult> courseInfo(@Body RequestBody request);

    @POST("stuapi/v/course/livesback")
    Observable<RCommonResult<LiveBackModel>> liveBack(@Body RequestBody request);

    @POST("userjpush")
    Observable<RCommonResult> registerJpush(@Body RequestBody request);

    @POST("stuapi/v/task/devicetest")
    Observable<RCommonResult> deviceTest(@Body RequestBody request);

    /*上课*/
    @POST("stuapi/v/course/seeback")
    Observable<RCommonResult> seeBack(@Body RequestBody request);

    /**
     * Paths here mix a stuapi/v/ prefix with bare names. Both resolve under the same base URL, so
     * switching it in ApiManager moves every endpoint together.
     */
    @POST("liveClassIn")
    Observable<RCommonResult> liveClassIn(@Body RequestBody request);

    @POST("liveCourseInfo")
    Observable<RCommonResult<CourseInfoModel>> liveCourseInfo(@Body RequestBody request);

    @POST("one/addClassScreen")
    Observable<RCommonResult> oneAddClassScreen(@Body RequestBody request);

    @POST("many/addClassScreen")
    Observable<RCommonResult> manyAddClassScreen(@Body RequestBody request);

    @POST("stuapi/v/account/loginlog")
    Observable<RCommonResult> loginLog(@Body RequestBody request);

    @POST("many/readAnimateLog")
    Observable<AnimateLogResult> manyReadAnimateLog(@Body RequestBody request);

    @POST("liveSendFlowers")
    Observable<RCommonResult<FlowerCountModel>> liveSendFlowers(@Body RequestBody request);

    @POST("liveSaveQuestion")
    Observable<SaveQuestionResult> liveSaveQuestion(@Body RequestBody request);
}
