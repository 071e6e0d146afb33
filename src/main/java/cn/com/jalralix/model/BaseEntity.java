package cn.com.jalralix.model;

/**
 * 实体基类
 * 
 */
public interface BaseEntity {
}
