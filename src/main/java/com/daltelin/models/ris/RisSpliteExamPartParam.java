package com.daltelin.models.ris;

public class RisSpliteExamPartParam {
}
