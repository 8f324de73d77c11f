/*
 * Publishes InterfaceService as a SOAP web service through Apache CXF on a Spring bus bean named
 * cxf, at /webService/interfaceService under the CXF servlet mapping.
 */
package com.daltelin.config;

import com.daltelin.service.webservice.InterfaceService;

import javax.xml.ws.Endpoint;

import org.apache.cxf.bus.spring.SpringBus;
import org.apache.cxf.jaxws.EndpointImpl;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class CxfConfig {

    @Bean(name = "cxf")
    public SpringBus springBus() {
        return new SpringBus();
    }

    @Bean
    public InterfaceService interfaceService() {
        return new InterfaceService();
    }

    @Bean
    public Endpoint endpoint() {
        // Inside this @Configuration class, springBus() and interfaceService() return the
        // container's singletons through proxying, not new objects.
        EndpointImpl endpoint = new EndpointImpl(springBus(), interfaceService());
        endpoint.publish("/webService/interfaceService");
        return endpoint;
    }

}
