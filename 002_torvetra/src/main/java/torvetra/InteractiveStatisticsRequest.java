package torvetra;

/**
 * Params of InteractiveStatisticsTask; no caller builds one yet, so it carries no fields.
 */
public class InteractiveStatisticsRequest {
}
