package com.daltelin.models.fuse.vo;

public class FuseStudyInfoVO {
}
