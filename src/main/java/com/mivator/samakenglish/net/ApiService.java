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

import io.reactivex.e_2;

import okhttp3.aa;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * effect: 请求接口
 */

public interface ApiService {

    /*基础*/
    @POST("userlogin")
    e_2<UserLoginModel> userLogin(@Body aa request);

    /**
     * Some path names are capitalized and must match the server exactly.
     */
    @POST("PadLogout")
    e_2<RCommonResult> logoutPad(@Body aa request);

    @POST("many/classIn")
    e_2<RCommonResult> classInMany(@Body aa request);

    @POST("AgoraClassIn")
    e_2<RCommonResult> classInAgora(@Body aa request);

    @POST("SsmCourseInfo")
    e_2<OneToOneCourseResult> oneToOneCourseInfo(@Body aa request);

    @POST("many/readSpeak")
    e_2<RChartResut> manyReadSpeak(@Body aa request);

    @POST("SsmReadSpeak")
    e_2<RChartResut> ssmReadSpeak(@Body aa request);

    /**
     * Paths under stuapi/v share the same base URL as the shorter paths.
     */
    @POST("stuapi/v/leveltest/gradelist")
    e_2<RCommonResult<GradeListModel>> gradeList(@Body aa request);

    @POST("stuapi/v/student/sawvideo")
    e_2<RCommonResult> markVideoSeen(@Body aa request);

    @POST("stuapi/v/student/info")
    e_2<UserInfoResult> getStudentInfo(@Body aa request);

    /*课程卡*/
    @POST("stuapi/v/course/lists")
    e_2<RCommonResult<CenterModel>> courseLists(@Body aa request);

    @POST("stuapi/v/task/lists")
    e_2<TaskCardResult> taskLists(@Body aa request);

    @POST("stuapi/v/task/readnotice")
    e_2<CommonResult<Integer>> markNoticeRead(@Body aa request);

    @POST("stuapi/v/task/addgold")
    e_2<UbRewardResult> addGold(@Body aa request);

    @POST("stuapi/v/course/info")
    e_2<RCommonResult> courseInfo(@Body aa request);

    @POST("stuapi/v/course/livesback")
    e_2<RCommonResult<LiveBackModel>> liveBack(@Body aa request);

    @POST("userjpush")
    e_2<RCommonResult> registerJpush(@Body aa request);

    @POST("stuapi/v/task/devicetest")
    e_2<RCommonResult> deviceTest(@Body aa request);

    /*上课*/
    @POST("stuapi/v/course/seeback")
    e_2<RCommonResult> seeBack(@Body aa request);

    @POST("liveClassIn")
    e_2<RCommonResult> liveClassIn(@Body aa request);

    @POST("liveCourseInfo")
    e_2<RCommonResult<CourseInfoModel>> liveCourseInfo(@Body aa request);

    @POST("one/addClassScreen")
    e_2<RCommonResult> oneAddClassScreen(@Body aa request);

    @POST("many/addClassScreen")
    e_2<RCommonResult> manyAddClassScreen(@Body aa request);

    @POST("stuapi/v/account/loginlog")
    e_2<RCommonResult> loginLog(@Body aa request);

    @POST("many/readAnimateLog")
    e_2<AnimateLogResult> manyReadAnimateLog(@Body aa request);

    @POST("liveSendFlowers")
    e_2<RCommonResult<FlowerCountModel>> liveSendFlowers(@Body aa request);

    @POST("liveSaveQuestion")
    e_2<SaveQuestionResult> liveSaveQuestion(@Body aa request);
}
