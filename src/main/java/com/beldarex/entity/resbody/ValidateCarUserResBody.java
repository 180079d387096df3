/*
 * Result of validating a car user: car type, description, company-pay flag.
 */
package com.beldarex.entity.resbody;

/**
 * 用车验证用户
 */
@SuppressWarnings("unused")
public class ValidateCarUserResBody {
	public String carType = "";// 车型
	public String description = "";// 返回描述
	public String companyPay = "";// 是否由公司支付车费
}
