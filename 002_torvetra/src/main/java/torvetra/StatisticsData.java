package torvetra;

/**
 * The statistics entry of UploadStatisticsRequest; no caller builds one yet, so it carries no fields.
 */
public class StatisticsData {
}
