/*
 * Retrofit interface for the backend. Each method takes a Kotlin Continuation, so Kotlin callers
 * see it as a suspend function, and the Object return is either the decoded result or a suspension
 * marker. Paths are relative to the client's base URL. Configuration, token, feedback and
 * agreement calls decode into WmApiResult. Every image-processing call decodes into WmHsApiResult.
 * Those image calls are form-encoded: @FieldMap sends each map entry as one form field, so callers
 * must put every request parameter into that map. getUpdate and getFeedResult instead send their
 * bean as a request body, serialised by the registered converter.
 */
package com.yx.camera.perfect.api;

import com.yx.camera.perfect.bean.WmAgreementConfig;
import com.yx.camera.perfect.bean.WmBaiduInfoResponse;
import com.yx.camera.perfect.bean.WmComicCameraBean;
import com.yx.camera.perfect.bean.WmFeedbackBean;
import com.yx.camera.perfect.bean.WmHsImageBean;
import com.yx.camera.perfect.bean.WmTemplateImageBean;
import com.yx.camera.perfect.bean.WmUpdateBean;
import com.yx.camera.perfect.bean.WmUpdateRequest;

import java.util.List;
import java.util.Map;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.FieldMap;

import kotlin.coroutines.Continuation;

/**
 * 网络请求接口
 */
public interface WmApiService {

    /**
     * 直接调用后台接口获取百度token
     *
     */
    @POST("gj_app/v1/camera/getBaiduToken.json")
    Object postBaiduToken(Continuation<? super WmApiResult<WmBaiduInfoResponse>> continuation);
    /**
     * 直接调用后台接口获取更新
     *
     */
    @POST("gj_app/v1/configInfo/list.json")
    Object getUpdate(@Body WmUpdateRequest beanReq, Continuation<? super WmApiResult<WmUpdateBean> > continuation);

    /**
     * 处理图片 换发型
     */
    @FormUrlEncoded
    @POST("gj_app/v1/imageProcess/changeHairstyle.json")
    Object getChangeHair(@FieldMap Map<String, Object> params, Continuation<? super WmHsApiResult<WmHsImageBean>> continuation);

    /**
     * 处理图片 图像增强
     */
    @FormUrlEncoded
    @POST("gj_app/v1/imageProcess/imageEnhance.json")
    Object getImageEnhance(@FieldMap Map<String, Object> params, Continuation<? super WmHsApiResult<WmHsImageBean>> continuation);

    /**
     * 处理图片 旧照片修复
     */
    @FormUrlEncoded
    @POST("gj_app/v1/imageProcess/oldPhotosRepair.json")
    Object getPortraitLeaveColor(@FieldMap Map<String, Object> params, Continuation<? super WmHsApiResult<WmHsImageBean>> continuation);

    /**
     * 处理图片 人脸融合
     */
    @FormUrlEncoded
    @POST("gj_app/v1/imageProcess/portraitFusion.json")
    Object getFaceFusion(@FieldMap Map<String, Object> params, Continuation<? super WmHsApiResult<WmHsImageBean>> continuation);

    /**
     * 处理图片 图像智能美化
     */
    @FormUrlEncoded
    @POST("gj_app/v1/imageProcess/intelligentBecomeBeautiful.json")
    Object getIntelligentBeautiful(@FieldMap Map<String, Object> params, Continuation<? super WmHsApiResult<WmHsImageBean>> continuation);

    /**
     * 标签编辑 (label editing). Form-encoded like the other image calls; the result arrives as a
     * WmHsImageBean inside WmHsApiResult.
     */
    @FormUrlEncoded
    @POST("gj_app/v1/imageProcess/labelEdit.json")
    Object getExpression(@FieldMap Map<String, Object> params, Continuation<? super WmHsApiResult<WmHsImageBean>> continuation);

    //人像抠图
    @FormUrlEncoded
    @POST("gj_app/v1/imageProcess/portraitCutout.json")
    Object getTemplateUse(@FieldMap Map<String, Object> params, Continuation<? super WmHsApiResult<WmTemplateImageBean>> continuation);

    //漫画
    @FormUrlEncoded
    @POST("gj_app/v1/imageProcess/portraitComicStyle.json")
    Object getSelfieAnime(@FieldMap Map<String, Object> params, Continuation<? super WmHsApiResult<WmComicCameraBean>> continuation);

    /**
     * 意见反馈
     */
    @POST("gj_app/v1/feedback/add.json")
    Object getFeedResult(@Body WmFeedbackBean beanReq, Continuation<? super WmApiResult<String>> continuation);

    /**
     * 协议配置 (agreement configuration). Sends no body or fields and decodes the list of agreement
     * configuration entries wrapped in WmApiResult.
     */
    @POST("gj_app/v1/protocol/config/getConfig.json")
    Object getAgreementConfig(Continuation<? super WmApiResult<List<WmAgreementConfig>>> continuation);

}
