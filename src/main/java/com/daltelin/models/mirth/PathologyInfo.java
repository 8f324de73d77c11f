package com.daltelin.models.mirth;

public class PathologyInfo {
}
