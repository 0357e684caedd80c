/*
 * An immutable wrapper around the parsed answer, handed to a callback's success path.
 */
package torvetra;

/**
 * What a request's server answered.
 */
public class RequestResult {

    public final Object answer;

    public RequestResult(Object answer) {
        this.answer = answer;
    }
}
