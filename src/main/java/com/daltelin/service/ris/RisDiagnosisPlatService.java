/*
 * Queries examination lists from a property map, with a matching count for paging.
 */
package com.daltelin.service.ris;

import com.daltelin.models.ris.RisExamineList;

import java.util.List;
import java.util.Map;

public interface RisDiagnosisPlatService {

	List<RisExamineList> getRisExamineListByProp(Map<String, Object> params);

	Integer getRisExamineListCountByProp(Map<String, Object> params);

}
