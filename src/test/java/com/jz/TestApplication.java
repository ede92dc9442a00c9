package com.jz;

import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 调用方web服务的角色：扫描com.jz，由Spring Boot提供DataSource、DSLContext和事务
 */
@SpringBootApplication
public class TestApplication {
}
