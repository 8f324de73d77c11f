/*
 * Provides create, bulk save, delete, update and paged list endpoints for attention-info records.
 * The write endpoints build a two-entry map of the authenticated user's id and full name and pass
 * it to the service next to the record. The list endpoint filters by examination ID and the
 * not-deleted flag, and it can skip the count query when the client passes a known total. Each
 * endpoint sets a default error code and message on ResponseBuilder, which turns the lambda's
 * result or failure into a RestResponse.
 */
package com.daltelin.controllers.ris;

import com.daltelin.commons.Constants;
import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.Pager;
import com.daltelin.commons.ResponseBuilder;
import com.daltelin.models.ris.RISAttentionInfo;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.ris.RISAttentionInfoService;
import com.daltelin.support.RestResponse;

import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.annotation.AuthenticationPrincipal;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/ris")
public class RisAttentionInfoController {

	private static final Log logger = LogFactory.getLog(RisAttentionInfoController.class);
	
    @Autowired
    private RISAttentionInfoService risAttentionInfoService;
	

    @RequestMapping(value = "/insertAttentionInfo", method = RequestMethod.POST)
    public RestResponse<String> insertAttentionInfo(@RequestBody RISAttentionInfo risAttentionInfo,
                                                  @AuthenticationPrincipal DjsaasUserDetails user) {
        // Failures are reported with ERR_CREATE and "新增失败！" unless ResponseBuilder picks up a more
        // specific error.
        return ResponseBuilder.create().defaultError(RestResponse.HttpCode.ERR_CREATE, "新增失败！")
                .buildResponse(() -> {
                	logger.info("新增注意事项*************************");
                    // user comes from Spring Security's principal; if none is resolved, user is
                    // null and getId() throws inside the lambda.
                    risAttentionInfoService.insert(risAttentionInfo, MapBuilder
                    		.with("userId", user.getId()).and("userName", user.getFullName()).build());
                    // The id is read from the request object after the insert, so the response
                    // holds whatever id the service left on that object.
                    return risAttentionInfo.getId();
                });
    }
    
    /**
     * examineID comes from the URL path, not from the list items, and goes to the service as the
     * third argument; the service's returned list is sent back.
     */
    @RequestMapping(value = "/saveAttentionInfoList/{examineID}", method = RequestMethod.POST)
    public RestResponse<List<RISAttentionInfo>> saveAttentionInfoList(@RequestBody List<RISAttentionInfo> risAttentionInfoList, 
    		@PathVariable(name = "examineID") String examineID, @AuthenticationPrincipal DjsaasUserDetails user ) {
    	return ResponseBuilder.create().defaultError(RestResponse.HttpCode.ERR_CREATE, "新增失败！")
    			.buildResponse(() -> {
    				logger.info("新增注意事项*************************");
    				return risAttentionInfoService.saveAttentionInfoList(risAttentionInfoList, MapBuilder
    						.with("userId", user.getId()).and("userName", user.getFullName()).build(), examineID);
    			});
    }
    
    @RequestMapping(value = "/deleteAttentionInfo", method = RequestMethod.GET)
    public RestResponse<Void> deleteAttentionInfo(@RequestParam("id") String id) {
        // Deletion uses ERR_LOADING as its default error code, while create and update use
        // ERR_CREATE.
        return ResponseBuilder.create()
                .defaultError(RestResponse.HttpCode.ERR_LOADING, "删除失败！")
                .buildResponseNoData(() -> {
                	logger.info("删除注意事项*************************");
                	risAttentionInfoService.deleteByPrimaryKey(id);
                });
    }
    
    @RequestMapping(value = "/updateAttentionInfo", method = RequestMethod.POST)
    public RestResponse<Void> updateAttentionInfo(@RequestBody RISAttentionInfo risAttentionInfo, 
    		@AuthenticationPrincipal DjsaasUserDetails user ) {
    	return ResponseBuilder.create().defaultError(RestResponse.HttpCode.ERR_CREATE, "修改失败！")
    			.buildResponseNoData(() -> {
    				logger.info("修改注意事项*************************");
    				// The record to update is picked by the primary key inside the posted object;
    				// the user map goes along as on insert.
    				risAttentionInfoService.updateByPrimaryKey(risAttentionInfo, 
    						MapBuilder.with("userId", user.getId()).and("userName", user.getFullName()).build());
    			});
    } 
    
	@RequestMapping(value = "/getAttentionInfo", method = RequestMethod.GET)
	public RestResponse<Map<String, Object>> getAttentionInfo(@RequestParam(value = "page", defaultValue = "0")  int page,
			@RequestParam(value = "pageSize", defaultValue = "100") int pageSize, 
			@RequestParam(value = "count", defaultValue = "-1") int count,
			@RequestParam(value = "examineID", defaultValue = "") String examineID,
			@AuthenticationPrincipal DjsaasUserDetails user) {
		
		// The count and list queries share examineID and deleteFlag, so the total matches the rows
		// that can be listed, while only the list query also gets skip and limit.
		return ResponseBuilder.create().defaultError(RestResponse.HttpCode.ERR_LOADING, "加载失败！")
				.buildResponse(() -> {
					Pager pager = Pager.create(page, pageSize);
					int outCount = 0;
					// -1 means "count now"; any other value is returned unchanged. For example,
					// with 250 matching rows and pageSize 100, the first call returns total 250
					// and up to 100 rows, and later pages can send count=250 to skip the count
					// query.
					if (count == -1) {
						outCount = risAttentionInfoService.getRISAttentionInfoCount(MapBuilder.with("examineID", examineID)
								.and("deleteFlag", Constants.DELETED_NO).build());
					} else {
						outCount = count;
					}
					List<RISAttentionInfo> lists = risAttentionInfoService.loadRISAttentionInfo(MapBuilder.with("examineID", examineID)
							.and("deleteFlag", Constants.DELETED_NO).and("skip", pager.getSkip()).and("limit", pager.getLimit()).build());
					
					return MapBuilder.responseData(outCount, lists).build();
				});
		
	}
}
