package com.pelvorio.ui;

/**
 * Purpose the PIN dialog is opened for; it decides the steps and the tips shown.
 */
public enum PinMode {
	CT_NONE,	///< 默认值
	CT_LOCK,	///< 锁定
	CT_CHECK_PIN,	///< 检查PIN
	CT_CREATE_PIN,	///< 初次创建PIN, 要求输入两次,一致才认为成功
	CT_UPDATE_PIN,	///< 修改老的PIN码
	CT_CLEAR_PIN	///< 清空老的PIN码
}
