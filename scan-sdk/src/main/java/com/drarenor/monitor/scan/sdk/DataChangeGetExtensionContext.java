/*
 * Static registry of extension instances, shared by the whole JVM. initContext records the
 * database type, then scans the SDK's own implementation packages and, if one is given, the
 * caller's package, instantiating every concrete class assignable to an extension type. Each hit
 * overwrites the map entry for its type, so a caller's implementation replaces the SDK default for
 * the same interface. Criterion, DefaultParamConverter and the operator handlers read extensions
 * and the database type through the static getters, so initContext must run before any SQL is
 * rendered.
 */
package com.drarenor.monitor.scan.sdk;

import com.drarenor.monitor.scan.sdk.enumerate.DbType;
import com.drarenor.monitor.scan.sdk.extension.IApprovedTypeDefaultParamBuilder;
import com.drarenor.monitor.scan.sdk.extension.ICreatedTypeDefaultParamBuilder;
import com.drarenor.monitor.scan.sdk.extension.IModifiedTypeDefaultParamBuilder;
import com.drarenor.monitor.scan.sdk.extension.IOpRightValConvertor;
import com.drarenor.monitor.scan.sdk.extension.IOtherWhereConditionAdder;
import com.drarenor.monitor.scan.sdk.parse.builder.op.IOperatorHandler;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.core.type.filter.AssignableTypeFilter;
import org.springframework.util.ClassUtils;

/**
 * <p>
 *     扩展上下文：先扫描sdk自带的实现，再扫描调用方的扩展包，同一接口以后扫描到的为准。
 *     每个JVM只初始化一次。
 * </p>
 **/
public class DataChangeGetExtensionContext {
    /**
     * These are scanned first, in this order, so they hold the defaults that a caller package can
     * override.
     */
    private static final String[] SDK_PACKAGES = {"com.drarenor.monitor.scan.sdk.extension.impl",
            "com.drarenor.monitor.scan.sdk.parse.builder.op.impl"};

    /**
     * These serve both as include filters for the scan and as the keys of EXTENSION_MAP; a class
     * matching several of them is registered under each.
     */
    private static final Class<?>[] EXTENSION_TYPES = {ICreatedTypeDefaultParamBuilder.class, IModifiedTypeDefaultParamBuilder.class,
            IApprovedTypeDefaultParamBuilder.class, IOtherWhereConditionAdder.class, IOpRightValConvertor.class, IOperatorHandler.class};

    /**
     * Set by initContext and read only through isIsInit; initContext itself does not check it.
     */
    private static boolean isInit = false;

    private static DbType dbType;

    /**
     * 扩展接口 -> 实例
     */
    private static final Map<Class<?>, Object> EXTENSION_MAP = new HashMap<>();

    /**
     * Operator handlers keyed by getOpType, so several handlers can coexist, unlike the single
     * IOperatorHandler entry in EXTENSION_MAP, which keeps only the last one found.
     */
    private static final Map<String, IOperatorHandler> OPERATOR_HANDLER_MAP = new HashMap<>();

    public static boolean isIsInit() {
        return isInit;
    }

    /**
     * 初始化扩展上下文
     * @param extensionPackage 调用方的扩展包路径，可为空
     * @param dbType 数据库类型
     */
    public static synchronized void initContext(String extensionPackage, DbType dbType) {
        DataChangeGetExtensionContext.dbType = dbType;
        for (String sdkPackage : SDK_PACKAGES) {
            scan(sdkPackage);
        }
        // A null or empty package skips the caller scan and leaves only the SDK defaults.
        if (StringUtils.isNotEmpty(extensionPackage)) {
            scan(extensionPackage);
        }
        isInit = true;
    }

    private static void scan(String basePackage) {
        // Default filters are off, so only the extension-type filters pick candidates. Abstract
        // types such as IOperatorHandler are not returned, and each candidate needs a no-argument
        // constructor for instantiateClass.
        ClassPathScanningCandidateComponentProvider provider = new ClassPathScanningCandidateComponentProvider(false);
        for (Class<?> extensionType : EXTENSION_TYPES) {
            provider.addIncludeFilter(new AssignableTypeFilter(extensionType));
        }
        // Within one package, when two classes implement the same type, whichever one the scan
        // returns later wins.
        for (BeanDefinition candidate : provider.findCandidateComponents(basePackage)) {
            Object extension = BeanUtils.instantiateClass(ClassUtils.resolveClassName(candidate.getBeanClassName(),
                    DataChangeGetExtensionContext.class.getClassLoader()));
            for (Class<?> extensionType : EXTENSION_TYPES) {
                if (extensionType.isInstance(extension)) {
                    EXTENSION_MAP.put(extensionType, extension);
                }
            }
            // LikeHandler and its subclasses each register under their own getOpType, so a
            // subclass adds an operator; a caller handler that returns an existing op type
            // replaces the SDK one.
            if (extension instanceof IOperatorHandler) {
                OPERATOR_HANDLER_MAP.put(((IOperatorHandler) extension).getOpType(), (IOperatorHandler) extension);
            }
        }
    }

    public static DbType getDbType() {
        return dbType;
    }

    /**
     * Each of these getters returns null when no implementation of its type was found or
     * initContext has not run.
     */
    public static ICreatedTypeDefaultParamBuilder getCreatedTypeDefaultParamBuilder() {
        return (ICreatedTypeDefaultParamBuilder) EXTENSION_MAP.get(ICreatedTypeDefaultParamBuilder.class);
    }

    public static IModifiedTypeDefaultParamBuilder getModifiedTypeDefaultParamBuilder() {
        return (IModifiedTypeDefaultParamBuilder) EXTENSION_MAP.get(IModifiedTypeDefaultParamBuilder.class);
    }

    public static IApprovedTypeDefaultParamBuilder getApprovedTypeDefaultParamBuilder() {
        return (IApprovedTypeDefaultParamBuilder) EXTENSION_MAP.get(IApprovedTypeDefaultParamBuilder.class);
    }

    public static IOtherWhereConditionAdder getOtherWhereConditionAdder() {
        return (IOtherWhereConditionAdder) EXTENSION_MAP.get(IOtherWhereConditionAdder.class);
    }

    public static IOpRightValConvertor getOpRightValConvertor() {
        return (IOpRightValConvertor) EXTENSION_MAP.get(IOpRightValConvertor.class);
    }

    /**
     * Returns null for an unregistered op; Criterion.toString turns that null into an exception.
     */
    public static IOperatorHandler getOperatorHandler(String op) {
        return OPERATOR_HANDLER_MAP.get(op);
    }
}
