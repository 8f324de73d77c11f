/*
 * Insert, read by examine ID, update by primary key and delete by ID for tracking records.
 */
package com.daltelin.service.ris;

import com.daltelin.models.ris.RisTrackInfo;

public interface RisTrackInfoService {

	int delete(String id);

	int insert(RisTrackInfo record);

	RisTrackInfo selectByExamineID(String examineID);

	int updateByPrimaryKey(RisTrackInfo record);
}
