package com.ralbetra.property.domain.model.main;

/**
 * 首页资源包中的转单任务（transfer_list），解析后未使用
 */
public class MainTransferModel {
}
