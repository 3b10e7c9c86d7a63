/*
 * Declares the community calls for courses, articles, comments, hot-style goods, materials and
 * guides. Each call posts a String that the caller builds and returns an Observable of
 * BaseResponse. Several calls share a data type, so changing one model affects more than one
 * endpoint.
 */
package com.cyvilor.lexiang.data.remote

import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.beginner.CommentList
import com.cyvilor.lexiang.data.entity.community.BeginnerGuideArticleTag
import com.cyvilor.lexiang.data.entity.community.BeginnerGuideItem
import com.cyvilor.lexiang.data.entity.community.CourseItem
import com.cyvilor.lexiang.data.entity.community.HotStyleItem
import com.cyvilor.lexiang.data.entity.community.MaterialItem
import com.cyvilor.lexiang.data.entity.community.RespArticleContent
import com.cyvilor.lexiang.data.entity.community.RespGuideContent
import com.cyvilor.lexiang.data.entity.community.RespMulHotStyle
import com.cyvilor.lexiang.data.entity.home.BannerItem

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface CommunityService {

    @POST("/community/business_college_banner")
    fun queryCourseBanner(@Body body: String): Observable<BaseResponse<List<BannerItem>>>

    /**
     * queryCourseList and queryCourseListByKeyword both decode into a list of CourseItem, so
     * browsing by tag and searching by keyword feed the same item model.
     */
    @POST("/community/articles_by_tag")
    fun queryCourseList(@Body body: String): Observable<BaseResponse<List<CourseItem>>>

    @POST("/community/article_detail")
    fun queryArticleContent(@Body body: String): Observable<BaseResponse<RespArticleContent>>

    @POST("/community/article_search")
    fun queryCourseListByKeyword(@Body body: String): Observable<BaseResponse<List<CourseItem>>>

    @POST("/community/hotstyle")
    fun queryHotStyle(@Body body: String): Observable<BaseResponse<List<HotStyleItem>>>

    /**
     * The single-good share returns a plain list of strings, while shareHotStyleMultipleGood
     * returns a RespMulHotStyle object, so the two results need different handling.
     */
    @POST("/community/share_hotstyle_single")
    fun shareHotStyleSingleGood(@Body body: String): Observable<BaseResponse<List<String>>>

    @POST("/community/share_hotstyle_mul")
    fun shareHotStyleMultipleGood(@Body body: String): Observable<BaseResponse<RespMulHotStyle>>

    @POST("/community/article_tags")
    fun queryBeginnerGuideArticleTag(@Body body: String): Observable<BaseResponse<List<BeginnerGuideArticleTag>>>

    @POST("/community/articles")
    fun queryBeginnerGuide(@Body body: String): Observable<BaseResponse<List<BeginnerGuideItem>>>

    /**
     * Liking an article and publishing a comment both leave the data as Any, so callers get no
     * typed result from either.
     */
    @POST("/community/article_like")
    fun requestLikeArticle(@Body body: String): Observable<BaseResponse<Any>>

    /**
     * Comments decode into CommentList from the beginner entity package, not the community package
     * that the other models here come from.
     */
    @POST("/community/article_comments")
    fun requestArticleComments(@Body body: String): Observable<BaseResponse<List<CommentList>>>

    @POST("/community/create_comment")
    fun requestPublishComment(@Body body: String): Observable<BaseResponse<Any>>

    @POST("/community/material_list")
    fun queryMaterialList(@Body body: String): Observable<BaseResponse<List<MaterialItem>>>

    @POST("/community/guide_content")
    fun queryGuideContent(@Body body: String): Observable<BaseResponse<RespGuideContent>>


}
