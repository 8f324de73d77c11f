package com.daltelin.models.wd;

public class UserInfo {
}
