package com.daltelin.models.dw.core;

import lombok.Data;

/**
 * Deepwise 接口返回体：code 为 0 表示成功，msg 为说明，data 为返回数据
 */
@Data
public class ReturnValue<T> {

    private Integer code;

    private String msg;

    private T data;
}
