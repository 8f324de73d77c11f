package com.daltelin.config;

import com.daltelin.support.RestResponse.HttpCode;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.web.servlet.ServletComponentScan;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.web.csrf.CsrfToken;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.config.annotation.AsyncSupportConfigurer;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.ResourceHandlerRegistry;
import org.springframework.web.servlet.config.annotation.ViewControllerRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

/**
 * web配置
 *
 */
@Configuration
@ServletComponentScan("com.daltelin")   //开启servletComponent
@ComponentScan("com.daltelin")
public class WebConfig implements WebMvcConfigurer {

    @Value("${dist.resource.locations:classpath:/static/ris/}")
    private String locations;



    /**
    * 拦截器注册（当前未注册任何拦截器）
     * @param registry
    * @return: void
    */
    @Override
    public void addInterceptors(InterceptorRegistry registry) {
    }

    /**
    * 视图跳转
     * @param registry
    * @return: void
    */
    @Override
    public void addViewControllers(ViewControllerRegistry registry) {
        // Both / and /login forward to the same login.html view.
        registry.addViewController("/").setViewName("/login.html");
        registry.addViewController("/login").setViewName("/login.html");
        registry.addViewController("/image").setViewName("/image.html");
        registry.addViewController("/callNumber").setViewName("/callNumber.html");
        // The path /showDjImage renders a view whose file name differs from the path.
        registry.addViewController("/showDjImage").setViewName("/NbBlingBling.html");
    }

    /**
    * 个性化静态资源加载
     * @param registry
    * @return: void
    */
    @Override
    public void addResourceHandlers(ResourceHandlerRegistry registry) {
        // Every request under /dist/ is looked up relative to locations, so /dist/app.js maps to
        // app.js in that folder.
        registry
                .addResourceHandler("/dist/**")
                .addResourceLocations(locations);
    }

    /**
    * 异步请求支持
     * @param configurer
    * @return: void
    */
    @Override
    public void configureAsyncSupport(AsyncSupportConfigurer configurer) {
        // The timeout is in milliseconds: 1000000 ms is about 16.7 minutes before an async request
        // without its own timeout expires.
        configurer.setDefaultTimeout(1000000);
    }

    /*
    * 恶意请求拦截器
    * */
    @Bean
    public HandlerInterceptor maliciousRequestInterceptor(){
        return new HandlerInterceptorAdapter(){
            // With allRequest false only a repeat of the same servlet path counts;
            // minRequestIntervalTime is in milliseconds, and more than maxMaliciousTimes fast
            // repeats in a row are refused.
            private Boolean allRequest = false;
            private Long minRequestIntervalTime = 1000L;
            private Integer maxMaliciousTimes = 50;
            @Override
            public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
                // getSession creates a session when none exists, so the counters are kept per
                // session, not per client address.
                HttpSession session = request.getSession();
                String preRequest = (String)session.getAttribute("PREREQUEST");
                Long preRequestTime = (Long)session.getAttribute("PREREQUEST_TIME");
                System.out.println(preRequest+";"+preRequestTime);
                String url = request.getServletPath();
                // The first request of a session has no previous record and goes straight to the
                // bookkeeping below.
                if(preRequestTime != null&&preRequest != null) {
                    // Example: the same path requested 400 ms after the last accepted request
                    // counts as a fast repeat, while one 1500 ms later does not.
                    if((url.equals(preRequest)|| allRequest)&& System.currentTimeMillis() - preRequestTime < minRequestIntervalTime) {
                        Integer maliciousRequestTimes = (Integer)session.getAttribute("MALICIOUS_REQUEST_TIMES");
                        if(maliciousRequestTimes == null) {
                            maliciousRequestTimes = 1;
                        }else {
                            maliciousRequestTimes++;
                        }
                        session.setAttribute("MALICIOUS_REQUEST_TIMES", maliciousRequestTimes);
                        // Consecutive fast repeats raise the counter 1, 2, 3 and so on, so the
                        // 51st exceeds 50 and is refused with the MULTI_STATUS code; the early
                        // return skips the timestamp update, so later requests are still timed
                        // from the last accepted one and are refused while they arrive within a
                        // second of it.
                        if(maliciousRequestTimes > maxMaliciousTimes) {
                            response.setStatus(HttpCode.MULTI_STATUS.value());
                            return false;
                        }
                    }else {
                        // A slower or different request resets the count to 0, and the next fast
                        // repeat raises it to 1.
                        session.setAttribute("MALICIOUS_REQUEST_TIMES", 0);
                    }
                }
                // Only requests that pass are recorded as the previous request for the next
                // comparison.
                session.setAttribute("PREREQUEST", url);
                session.setAttribute("PREREQUEST_TIME", System.currentTimeMillis());
                // The adapter's default preHandle returns true, so the request continues.
                return super.preHandle(request, response, handler);
            }
        };
    }



    /*
    * 将CSRF令牌加入视图模型
    * */
    @Bean
    public HandlerInterceptor csrfTokenAddingInterceptor(){
        return new HandlerInterceptorAdapter(){
            @Override
            public void postHandle(HttpServletRequest request, HttpServletResponse response, Object handler, ModelAndView view) {
                // Spring Security's CSRF filter stores the token as a request attribute under the
                // CsrfToken class name; it is added to the model under the token's own parameter
                // name, and skipped when there is no token or the handler returned no
                // ModelAndView.
                CsrfToken token = (CsrfToken) request.getAttribute(CsrfToken.class.getName());
                if(token!=null&&view!=null){
                    view.addObject(token.getParameterName(), token);
                }
            }
        };
    }
}
