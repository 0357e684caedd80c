/*
 * Empty view interface used as AppImportPresenter's view type.
 */
package pelnenia;

public interface AppImportView {

}
