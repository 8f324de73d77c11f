package com.daltelin.models.sys.vo;

public class WriteTemplateLeftTreeVo implements java.io.Serializable {
}
