/*
 * Describes one function entry by code, icon, name and target screen class. The three-argument
 * constructor leaves clazz null, so an entry without a screen needs a null check before launching.
 */
package com.cyvenix.efj.modle;

/**
 * 功能入口（功能代号、图标、名称、前往界面）
 */
public class FunctionBean {

    public String code;
    public int image;
    public String name;
    public Class clazz;

    public FunctionBean(String code, int image, String name) {
        this(code, image, name, null);
    }

    public FunctionBean(String code, int image, String name, Class clazz) {
        this.code = code;
        this.image = image;
        this.name = name;
        this.clazz = clazz;
    }
}
