/*
 * Serves the root page and a localized app name: "/" adds a title attribute to the model and
 * renders the login view.
 */
package com.daltelin.controllers;

import com.daltelin.utils.LocalUtil;

import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class IndexController {
    @RequestMapping("/")
    String fontPage(ModelMap model){
        model.addAttribute("title", "示例平台");
        return "/login.html";
    }

    @ResponseBody
    @GetMapping("/getmsg")
    public String language(){
        // Returns the raw text for the key "user.appname" from LocalUtil as the response body.
        return LocalUtil.get("user.appname");
    }
}
