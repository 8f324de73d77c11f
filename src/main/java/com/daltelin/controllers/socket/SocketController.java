/*
 * Exposes two GET endpoints under /common that query the injected socket session handler and wrap
 * the result through ResponseBuilder with a fixed success message. The first checks whether a
 * socket session exists for a user and mac, and pushes the given url to it only when one is found.
 * The second returns the handler's map of online users who hold qualifications, keyed by string.
 */
package com.daltelin.controllers.socket;

import com.daltelin.commons.ResponseBuilder;
import com.daltelin.models.sys.vo.SysDoctorProveVo;
import com.daltelin.socket.handler.SocketSessionHandler;
import com.daltelin.support.RestResponse;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/common")
public class SocketController {
    @Autowired
    private SocketSessionHandler handler;

    /**
     * 根据用户id检查socket连接是否存在。如果存在，则发送信息、如果不存在则返回失败
     * @param userID
     * @param mac
     * @param url
     * @return com.daltelin.support.RestResponse<java.lang.String>
     */
    @RequestMapping(value = "/checkSocketIsExist", method = RequestMethod.GET)
    public RestResponse<String> checkSocketIsExist(@RequestParam("userID") String userID,
                                                   @RequestParam("mac") String mac,
                                                   @RequestParam("url") String url) {
        return ResponseBuilder.create().successMessage("操作成功！").buildResponse(() -> {
            String result;
            // The existence check and the send get the same userID, mac and third argument, so the
            // url goes to the session that was just found.
            boolean isExist = handler.isExistByUserID(userID, mac, "1");
            if (isExist) {
                // The payload is "1" when a session was found and the url was sent, and "0" when
                // nothing was sent.
                result = "1";
                handler.send2User(userID, mac, "1", url);
            } else {
                result = "0";
            }
            return result;
        });
    }

    /**
     * 获取所有在线且具备资质的用户
     * @return com.daltelin.support.RestResponse<java.util.Map<java.lang.String, com.daltelin.models.sys.vo.SysDoctorProveVo>>
     */
    @RequestMapping(value = "/getAllOnlineUsersHasQualify", method = RequestMethod.GET)
    public RestResponse<Map<String, SysDoctorProveVo>> getAllOnlineUsersHasQualify() {
        return ResponseBuilder.create().successMessage("操作成功！").buildResponse(() -> {
            return handler.getAllOnlineUsersHasQualify();
        });
    }
}
