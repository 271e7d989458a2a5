package com.neu.si.ca_haerbin_renshe.function.yc.rip.entity;

/**************************************************
 * 类名称：YcRipSubmitResponseEntity
 * 类描述：提交人脸认证的返回数据，与校验结果同形（infocode、infomessage、data.result）
 **************************************************/
public class YcRipSubmitResponseEntity extends YcRipPreCheckResponseEntity {
}
