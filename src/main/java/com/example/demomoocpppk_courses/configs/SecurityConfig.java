package com.example.demomoocpppk_courses.configs;

// Stand-in for the sign-in service of the full program, which is not in this project:
// HTTP Basic against the one user set in application.properties (spring.security.user.*).

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.config.annotation.method.configuration.EnableGlobalMethodSecurity;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.web.SecurityFilterChain;

@Configuration
@EnableGlobalMethodSecurity(prePostEnabled = true)
public class SecurityConfig {

    @Bean
    public SecurityFilterChain securityFilterChain(HttpSecurity http) throws Exception {
        // No URL rules are set, so access is decided only by method annotations, which
        // prePostEnabled turns on. The test reads a count with a GET and no user, and gets an
        // answer.
        http.csrf().disable().httpBasic();
        return http.build();
    }
}
