/*
 * Empty Spring configuration class that declares no beans.
 */
package com.daltelin.config;

import org.springframework.context.annotation.Configuration;

@Configuration
public class CoreConfig {
}
