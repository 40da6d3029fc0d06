/*
 * Collects the log level, console setting and maximum log size through chained setters, then toDto
 * copies them into a new UserTraceConfigDto.
 */
package usertrace;

import com.usertrace.cdo.usertrace.domain.dto.UserTraceConfigDto;

/**
 * <p>
 * 把设置的值包装成UserTraceConfigDto
 */
public class UserTraceConfigBuilder {
    /**
     * 日志输出等级
     */
    public  int level;
    /**
     * 控制台是否输出
     */
    public  int console;
    /**
     * 单条日志最大长度
     */
    public  int maxLogSize;
    /**
     * Fields that are never set stay zero and reach the DTO as zero.
     */
    public UserTraceConfigBuilder(){}

    /**
     * 构建UserTraceConfigDto的方法
     * @return UserTraceConfigDto
     */
    public UserTraceConfigDto toDto() {
        // A fresh DTO is built on each call, so later setter calls do not change DTOs already
        // returned.
        UserTraceConfigDto userTraceConfigDto = new UserTraceConfigDto();
        userTraceConfigDto.setLevel(level);
        userTraceConfigDto.setConsole(console);
        userTraceConfigDto.setMaxLogSize(maxLogSize);
        return userTraceConfigDto;
    }

    /**
     * 设置控制台输出
     * @param count
     * @return UserTraceConfigBuilder
     */
    public UserTraceConfigBuilder setConsole(int count) {
        // The count is stored as the console value without validation; each setter returns this
        // for chaining.
        this.console = count;
        return this;
    }

    /**
     * 设置日志输出等级
     * @param level
     * @return UserTraceConfigBuilder
     */
    public UserTraceConfigBuilder setLevel(int level) {
        this.level = level;
        return this;
    }

    /**
     * 设置单条日志最大长度
     * @param maxLogSize
     * @return UserTraceConfigBuilder
     */
    public UserTraceConfigBuilder setMaxLogSize(int maxLogSize) {
        this.maxLogSize = maxLogSize;
        return this;
    }
}
