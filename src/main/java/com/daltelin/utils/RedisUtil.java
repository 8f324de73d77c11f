/*
 * Static facade over one lazily built RedisTemplate with string keys and JDK-serialised values. It
 * offers expiring values, values without expiry, and prefix scans of keys. template() builds the
 * instance on first use with double-checked locking on the volatile field, and every later call
 * shares it. A RedisConnectionFactory must already be available from the Spring context at that
 * first call. Stored values must be Serializable.
 */
package com.daltelin.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.Cursor;
import org.springframework.data.redis.core.RedisCallback;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.core.ScanOptions;
import org.springframework.data.redis.serializer.JdkSerializationRedisSerializer;
import org.springframework.data.redis.serializer.StringRedisSerializer;

/**
 * Redis 静态工具：键为字符串，值用 JDK 序列化（缓存的对象、列表、字符串、数字原样取回）。
 * RedisTemplate 在第一次使用时由 Spring 上下文中的 RedisConnectionFactory 建立。
 */
public class RedisUtil {

    /** set 不指定时长时的过期时间（秒），与会话默认超时一致 */
    public static final long DEFAULT_EXPIRE_SECONDS = 30 * 60;

    /**
     * volatile, so a thread that reads a non-null reference also sees the configuration completed
     * before it was published.
     */
    private static volatile RedisTemplate<String, Object> redisTemplate;

    private static RedisTemplate<String, Object> template() {
        if (redisTemplate == null) {
            synchronized (RedisUtil.class) {
                if (redisTemplate == null) {
                    RedisTemplate<String, Object> t = new RedisTemplate<>();
                    t.setConnectionFactory(SpringContextUtil.getBean(RedisConnectionFactory.class));
                    StringRedisSerializer keySerializer = new StringRedisSerializer();
                    JdkSerializationRedisSerializer valueSerializer =
                            new JdkSerializationRedisSerializer(RedisUtil.class.getClassLoader());
                    t.setKeySerializer(keySerializer);
                    t.setValueSerializer(valueSerializer);
                    t.setHashKeySerializer(keySerializer);
                    t.setHashValueSerializer(valueSerializer);
                    // The template is built outside Spring, so afterPropertiesSet must be called
                    // by hand before the template is used.
                    t.afterPropertiesSet();
                    // Published only after full configuration, so other threads never obtain a
                    // half-built template.
                    redisTemplate = t;
                }
            }
        }
        return redisTemplate;
    }

    /**
     * 存入，默认过期时间
     */
    public static void set(String key, Object value) {
        set(key, value, DEFAULT_EXPIRE_SECONDS);
    }

    /**
     * 存入，过期时间 seconds 秒
     */
    public static void set(String key, Object value, long seconds) {
        // Value and expiry are written in a single call, so the key is not left without its
        // timeout.
        template().opsForValue().set(key, value, seconds, TimeUnit.SECONDS);
    }

    /**
     * 存入，不过期
     */
    public static void setNoExpiry(String key, Object value) {
        template().opsForValue().set(key, value);
    }

    /**
     * 取值，不存在为 null
     */
    public static Object get(String key) {
        return template().opsForValue().get(key);
    }

    /**
     * 取值，并把该键的过期时间重设为 seconds 秒
     */
    public static Object get(String key, long seconds) {
        Object value = template().opsForValue().get(key);
        if (value != null) {
            // The expiry is reset only when a value was found, so reading a missing key creates
            // nothing. Each successful read moves the deadline seconds into the future.
            template().expire(key, seconds, TimeUnit.SECONDS);
        }
        return value;
    }

    /**
     * 取值（不改变过期时间），不存在为 null
     */
    public static Object getNoExpiry(String key) {
        return template().opsForValue().get(key);
    }

    public static void del(String key) {
        template().delete(key);
    }

    public static boolean hasKey(String key) {
        // A null answer from the template counts as false.
        return Boolean.TRUE.equals(template().hasKey(key));
    }

    /**
     * 以 prefix 开头的所有键（SCAN，不阻塞服务器）
     */
    public static List<String> getHeadRedisKeys(String prefix) {
        StringRedisSerializer serializer = new StringRedisSerializer();
        return template().execute((RedisCallback<List<String>>) connection -> {
            List<String> keys = new ArrayList<>();
            // The glob characters \ * ? [ ] in prefix are escaped so the prefix matches literally,
            // then * matches the rest. For example, prefix "a*b" scans "a\*b*". count(1000) is
            // only a batch-size hint.
            ScanOptions options = ScanOptions.scanOptions().match(prefix.replaceAll("([\\\\*?\\[\\]])", "\\\\$1") + "*").count(1000).build();
            try (Cursor<byte[]> cursor = connection.scan(options)) {
                while (cursor.hasNext()) {
                    // Raw key bytes are decoded with the same string serializer used for writing.
                    // SCAN can report a key more than once, so the list may contain duplicates.
                    keys.add(serializer.deserialize(cursor.next()));
                }
            }
            return keys;
        });
    }
}
