// Stand-in for android-rate's OnClickButtonListener: told which rate-dialog button was pressed.
package util;

public interface RateListener {
    void onClickButton(int which);
}
