/*
 * Lets a presenter attach itself to its view through setPresenter.
 */
package cn.lansatec.libproject.base;

public interface CwBaseView<T> {

    void setPresenter(T presenter);
}
